package com.drametro.ttsaksarajawa;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Job 1, and the README's start command: starts the launcher activity and prints its menu. */
    @Test
    public void launcherOpensTheMainMenu() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        ViewGroup buttons = (ViewGroup) menu.playButton.getParent();
        System.out.println("Main menu:");
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            System.out.println("  [" + button.getText() + "]" + (button.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        }
        assertEquals(10, buttons.getChildCount());
        assertEquals(View.GONE, menu.playRandomButton.getVisibility());
        assertEquals(context.getColor(R.color.colorSelect1), menu.exitButton.getCurrentTextColor());
        assertEquals(context.getDrawable(R.drawable.color_select_1).getConstantState(),
                menu.exitButton.getBackground().getConstantState());
    }
}
