package com.solvovel.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import static org.robolectric.Shadows.shadowOf;

import com.solvovel.friends.Base.Preferance;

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
    public void signInWithTheLoggedCodeOpensHomeAndStoresTheUser() throws Exception {
        String mobile = TestSupport.newMobile();
        TestSupport.registerAndLogIn("Mona", mobile);
        Preferance.pref.edit().clear().commit();
        Activity signIn = launch();
        ((EditText) signIn.findViewById(R.id.input_MobileNumber)).setText(mobile);
        signIn.findViewById(R.id.Signin).performClick();
        Intent next = shadowOf(signIn).getNextStartedActivity();
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class, next).setup().get();
        TestSupport.waitFor("code sent", () -> verify.findViewById(R.id.buttonSignIn).isEnabled());
        ((EditText) verify.findViewById(R.id.editTextCode)).setText(TestSupport.loggedCode());
        verify.findViewById(R.id.buttonSignIn).performClick();
        TestSupport.waitFor("user stored", () -> !Preferance.getInstance().getId().equals(" "));
        assertEquals(MainActivity.class.getName(),
                shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Mona", Preferance.getInstance().getFirstName());
        assertEquals(mobile, Preferance.getInstance().getnumber());
    }

    @Test
    public void signInWithAnEmptyNumberShowsTheFieldError() throws Exception {
        Activity signIn = launch();
        signIn.findViewById(R.id.Signin).performClick();
        assertEquals("please inter  the number ",
                ((EditText) signIn.findViewById(R.id.input_MobileNumber)).getError().toString());
    }
}
