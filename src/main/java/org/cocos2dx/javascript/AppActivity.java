/*
 * Wires a fresh TopOn into Jsni during creation, after the engine activity's own setup, so script
 * calls reach ads only afterwards.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: it creates the one TopOn and hands it to Jsni, through which the game's
 * script reaches it.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Jsni.init(this, new TopOn(this));
    }
}
