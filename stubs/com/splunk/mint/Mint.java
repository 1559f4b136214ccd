// Stand-in for the Splunk MINT crash-reporting SDK, which no registry here serves: it starts no
// session and sends nothing.
package com.splunk.mint;

import android.app.Application;

public final class Mint {

    private Mint() {
    }

    public static void initAndStartSession(Application application, String apiKey) {
    }
}
