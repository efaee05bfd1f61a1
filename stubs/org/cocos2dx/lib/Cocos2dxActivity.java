// Stand-in for the Cocos2d-x engine's activity: it runs no engine and only shows a plain
// FrameLayout where the engine's view would be.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The real Cocos2d-x activity puts its OpenGL surface view inside this layout; this stub
        // adds nothing to it.
        setContentView(new FrameLayout(this));
    }
}
