package com.cyvaza.tv.ui.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvaza.tv.ui.activity.Remote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PromptDialogFragmentTest {

    @Test
    public void promptReportsThePressedButton() {
        FragmentActivity host = Remote.open(175000, null);
        PromptDialogFragment prompt = new PromptDialogFragment();
        Bundle args = new Bundle();
        args.putString("content", "Leave the app?");
        args.putInt("button_num", 2);
        args.putInt("type", 3);
        prompt.setArguments(args);
        List<CharSequence> pressed = new ArrayList<>();
        prompt.setPromptButtonListener(v -> pressed.add(((TextView) v).getText()));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, prompt).commit();
        shadowOf(Looper.getMainLooper()).idle();
        View view = prompt.getView();
        assertEquals("Leave the app?", ((TextView) view.findViewById(2131624228)).getText().toString());

        Remote.press(host, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("[Quit]", pressed.toString());
        assertFalse(prompt.isAdded());
    }
}
