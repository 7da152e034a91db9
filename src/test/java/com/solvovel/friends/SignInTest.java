package com.solvovel.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    private Activity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.solvovel.friends");
        assertNotNull(launcher);
        return Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class),
                launcher).setup().get();
    }

    @Test
    public void signInWithAnEmptyNumberShowsTheFieldError() throws Exception {
        Activity signIn = launch();
        signIn.findViewById(R.id.Signin).performClick();
        assertEquals("please inter  the number ",
                ((EditText) signIn.findViewById(R.id.input_MobileNumber)).getError().toString());
    }
}
