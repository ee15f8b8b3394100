// Stand-in for unknown outside code com.android.app.Activity.Viewloge (MainActivity calls Viewloge.c(this, 33811)): does nothing.
package com.android.app.Activity;

import android.content.Context;

public class Viewloge {
    public static void c(Context context, int code) {
    }
}
