/*
 * Shows a two-slide image tutorial in a pager that moves forward one page every three seconds,
 * with a button that reads Skip or Start. Tapping the button stores the tutorial as done and opens
 * HomeActivity. On a later launch, once that stored flag is true, the tutorial frame is hidden.
 * HomeActivity then starts only on API 23+ devices that report fingerprint hardware. The
 * auto-advance runnable and onDestroy share mHandler, so the teardown can cancel any tick that is
 * still pending.
 */
package com.renrora;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.splunk.mint.Mint;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TutorialActivity extends AppCompatActivity {

    private static final String TAG = "TutorialActivity";
    private static final int INPUT_FILE_REQUEST_CODE = 1;
    private static final int FILECHOOSER_RESULTCODE = 1;

    WebView mWebview;
    String mUrl = "";
    FrameLayout flTutorial;
    SwipeRefreshLayout srlRefresh;
    TextView tvSkip;
    ViewPager vpTutorialImages;
    TabLayout tab_layout;
    public static String FILTER_GET_URL = "FILTER_GET_URL";
    public static String BNDL_URL = "BNDL_URL";

    private int FINGER_DETECT = 1000;

    Handler mHandler = new Handler();

    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener;

    private String mCameraPhotoPath;
    private ValueCallback<Uri[]> mFilePathCallback;
    private ValueCallback<Uri> mUploadMessage;
    private Uri mCapturedImageURI = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Mint.initAndStartSession(TutorialActivity.this.getApplication(), "YOUR_MINT_API_KEY");
        setContentView(R.layout.activity_tutorial);

        // InitializeControls has to run first, because it assigns tvSkip and
        // InitializeControlsAction dereferences that field.
        InitializeControls();
        InitializeControlsAction();

    }

    private void InitializeControls() {
        flTutorial = findViewById(R.id.flTutorial);
        tvSkip = findViewById(R.id.tvSkip);
        vpTutorialImages = findViewById(R.id.vpTutorialImages);
        tab_layout = findViewById(R.id.tab_layout);
        srlRefresh = findViewById(R.id.srlRefresh);

        // The listener and the runnable below both capture this adapter and read its getCount.
        // With two slides, the last index is 1.
        TutorialImagesAdapter imagesAdapter = new TutorialImagesAdapter();
        vpTutorialImages.setAdapter(imagesAdapter);

        tab_layout.setupWithViewPager(vpTutorialImages);

        // A limit of 7 is more than the two slides, so both slide views stay instantiated while
        // the user swipes.
        vpTutorialImages.setOffscreenPageLimit(7);
        vpTutorialImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only on the last slide the button reads "Start". Every other index resets it to
                // "Skip".
                if (position == imagesAdapter.getCount() - 1) {
                    tvSkip.setText("Start");
                } else {
                    tvSkip.setText("Skip");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        Log.e("123", "IS_TUTORIAL_DONE::" + MyPref.getPref(TutorialActivity.this, MyPref.IS_TUTORIAL_DONE, false));

        // The flag reads false when it was never stored, so a first launch always shows the
        // tutorial.
        if (MyPref.getPref(TutorialActivity.this, MyPref.IS_TUTORIAL_DONE, false)) {
            flTutorial.setVisibility(View.GONE);
            // FingerprintManager is only available from API 23. On older devices, or without
            // hardware, the frame is still hidden but no activity is started, so this screen stays
            // shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
                if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                    Intent intent = new Intent(TutorialActivity.this, HomeActivity.class);
                    startActivity(intent);
                }
            }
        } else {
            flTutorial.setVisibility(View.VISIBLE);
        }

        // Advance to the next page every 3 seconds until the last page is reached
        mRunnable = () -> {
            mHandler.removeCallbacks(mRunnable);

            // Each tick removes its own pending post before moving one page, and re-posts only
            // while the current index is below the last. Once that index is reached the chain stops.
            if (vpTutorialImages.getCurrentItem() < imagesAdapter.getCount() - 1) {
                vpTutorialImages.setCurrentItem(vpTutorialImages.getCurrentItem() + 1);
                mHandler.postDelayed(mRunnable, 3000);
            }
        };

        // Removing before posting keeps at most one tick queued. Trace from page 0: after 3 s the
        // pager moves to 1, which is the last index, so nothing is re-posted.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 3000);

    }

    /**
     * This is a field rather than a local so the lambda can name itself, since a local cannot be
     * referenced inside its own initializer.
     */
    Runnable mRunnable;

    @Override
    protected void onDestroy() {
        // Cancelling before teardown stops a queued tick from moving the pager after the activity
        // is destroyed.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    /**
     * Pages come from a list of drawable ids, and the list order is the page order.
     */
    private class TutorialImagesAdapter extends PagerAdapter {

        ArrayList<Integer> mImageList;

        public TutorialImagesAdapter() {
            mImageList = new ArrayList<>();
            mImageList.add(R.drawable.t1);
            mImageList.add(R.drawable.t2);
        }

        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The layout is inflated with attachToRoot false and then added by hand. The returned
            // root becomes the key object that isViewFromObject compares.
            View myImageLayout = LayoutInflater.from(TutorialActivity.this).inflate(R.layout.vp_item_tutorial_image, container, false);
            ImageView myImage = myImageLayout.findViewById(R.id.ivTutorialImage);
            TextView tvIndex = myImageLayout.findViewById(R.id.tvIndex);

            // Picasso loads the drawable resource id at this position straight into the slide's
            // ImageView.
            Picasso.with(TutorialActivity.this).load(mImageList.get(position)).into(myImage);
            tvIndex.setText("");

            container.addView(myImageLayout);
            return myImageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast follows the root's actual layout type. A key of any other type is left in
            // the container.
            if (object instanceof RelativeLayout)
                container.removeView((RelativeLayout) object);
            else if (object instanceof LinearLayout)
                container.removeView((LinearLayout) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each key is the page view itself, so a reference comparison is enough.
            return view == object;
        }
    }

    private void InitializeControlsAction() {
        tvSkip.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The flag is written before HomeActivity starts, so the next launch takes the
                // done branch. This activity is not finished, so it remains on the back stack.
                MyPref.setPref(TutorialActivity.this, MyPref.IS_TUTORIAL_DONE, true);
                startActivity(new Intent(TutorialActivity.this, HomeActivity.class));
            }
        });

    }
}
