/*
 * Drives the account screens end to end under Robolectric against the server the build starts,
 * covering sign in, form sign-up, sign-up through a Google result and password reset. The helper
 * opened waits until a screen starts another, checks its class and builds it from that very
 * intent, so each test walks the screens as a user would. Server replies arrive asynchronously, so
 * each check after a click goes through Api.waitFor, which idles the main looper until the
 * expected toast, dialog or screen appears. Names and addresses are made unique with
 * System.nanoTime so runs against a shared server do not collide, and mailed links and codes are
 * read back through Api.mail.
 */
package com.norrato.microclouds.mycasting;

import static com.norrato.microclouds.mycasting.Api.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** B1-B4: sign in, sign up, sign up with a Google account, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * setText still fires the field's text-change listeners, which the empty-password check in the
     * first test relies on.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits until the screen starts another one, and opens that one as Android would. */
    static <T extends Activity> T opened(Activity from, Class<T> type) throws Exception {
        // Peeks first so the intent stays queued until the wait ends; getNextStartedActivity then
        // consumes it, so a later call on the same screen sees the next one.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails the test if a different screen was opened.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup runs create, start and resume, so the new screen's onCreate has wired its
        // listeners before the test touches it.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Null when no session has been saved, which is how the failed sign-ins are shown to store
     * nothing.
     */
    static String token() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("store", Context.MODE_PRIVATE).getString("token", null);
    }

    /**
     * Builds a fresh SignIn on each call so a retry carries no state from the last one, and
     * returns without waiting for the reply.
     */
    static SignIn signIn(String identifier, String password) {
        SignIn a = Robolectric.buildActivity(SignIn.class).setup().get();
        type(a, R.id.txtidentifier, identifier);
        type(a, R.id.txtpassword, password);
        a.findViewById(R.id.fab).performClick();
        return a;
    }

    @Test
    public void signInWithTheRightPasswordOnlyAndNotWithAnEmptyField() throws Exception {
        // Api.newUser registers through the Google sign-up endpoint, so the account can sign in
        // without a mail link.
        String user = Api.newUser("secret123");
        SignIn a = signIn(user, "wrong-one");
        // The toast is the only visible sign of the refusal; the token check below confirms
        // nothing was saved.
        waitFor(() -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(token());

        // Clearing the password must make SignIn swap the sign-in button for fab1.
        type(a, R.id.txtpassword, "");
        assertEquals(View.INVISIBLE, a.findViewById(R.id.fab).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.fab1).getVisibility());

        SignIn ok = signIn(user, "secret123");
        opened(ok, MainActivity.class);
        // A successful sign-in stores a 32-character token and the username, and must not keep the
        // password in prefs.
        assertEquals(32, token().length());
        assertEquals(user, RuntimeEnvironment.getApplication().getSharedPreferences("store", 0).getString("username", null));
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("store", 0).contains("password"));
    }

    /** From SkillchooseNew on, both sign-ups take the same steps; returns the reply's dialog. */
    static Dialog finishSignUp(SkillchooseNew skills) throws Exception {
        ((AutoCompleteTextView) skills.findViewById(R.id.talents_list1)).setText("Model");
        // With "Model" as the first talent, Next leads on to the last step, Signupeditpro.
        skills.findViewById(R.id.next2).performClick();
        Signupeditpro last = opened(skills, Signupeditpro.class);
        ((CheckBox) last.findViewById(R.id.checkbox)).setChecked(true);
        // The checkbox is ticked before sign-up is pressed.
        last.findViewById(R.id.signup).performClick();
        // ProgressDialog is itself an AlertDialog, so it is excluded to skip the spinner shown
        // while the request runs and wait for the reply's dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void signUpWorksOnceTheMailedLinkIsOpenedAndATakenUsernameIsRefused() throws Exception {
        // A hex timestamp gives a username, and from it an email, that is new on each run.
        String name = "s" + Long.toHexString(System.nanoTime());
        Welcome_Activity form = Robolectric.buildActivity(Welcome_Activity.class).setup().get();
        type(form, R.id.txtname, "Sam Stage");
        type(form, R.id.txtemail, name + "@mail.example");
        type(form, R.id.txtusername, name);
        type(form, R.id.txtpass_reg, "password1");
        type(form, R.id.edtPhone, "5550100");
        // Day-month-year, the same form the date picker writes.
        type(form, R.id.txtpass_dob, "3-4-1999");
        ((RadioButton) form.findViewById(R.id.radioButton)).setChecked(true);
        form.findViewById(R.id.next1).performClick();
        SkillchooseNew skills = opened(form, SkillchooseNew.class);
        assertEquals("false", skills.getIntent().getStringExtra("fromgoogle"));
        ((AutoCompleteTextView) skills.findViewById(R.id.talents_list1)).setText("Juggler");
        ((AutoCompleteTextView) skills.findViewById(R.id.talents_list2)).setText("Model");
        skills.findViewById(R.id.next2).performClick();
        // With this pair of talents Next starts no screen; finishSignUp then sets the first one to
        // "Model" and goes on.
        assertNull(shadowOf(skills).getNextStartedActivity());
        TextView msg = finishSignUp(skills).findViewById(R.id.msg);
        // Matched by prefix, with the screen's own spelling.
        assertTrue(msg.getText().toString().startsWith("we send an varification email"));

        signIn(name, "password1");
        // Before the mailed link is opened, sign-in is refused with this toast and no session is
        // kept.
        waitFor(() -> "Please confirm your email address first".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(token());
        // Pulls the confirm link from the last mail to this address and requests it, as if the
        // user had opened it.
        Api.call(Api.mail(name + "@mail.example", "(https://\\S+confirm\\?code=\\w+)"));
        opened(signIn(name, "password1"), MainActivity.class);

        // Pressing Next again on the first form checks the same username, which now exists, so the
        // username message must appear and no screen may open.
        form.findViewById(R.id.next1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertEquals("Hey, This Username Already Exist.",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void leavingTheLastSignUpStepUnsentKeepsSignUpOpenForThatMail() {
        // The same intent is used for both screens, so the second sees the same email as the one
        // that was left.
        Intent last = new Intent().putExtra("email", "back" + System.nanoTime() + "@mail.example");
        // Pressing back without sending must not lock the sign-up button for that email on a new
        // screen.
        Robolectric.buildActivity(Signupeditpro.class, last).setup().get().findViewById(R.id.imageback).performClick();
        assertTrue(Robolectric.buildActivity(Signupeditpro.class, last).setup().get().findViewById(R.id.signup).isEnabled());
    }

    @Test
    public void signUpWithAGoogleAccountIsUsableAtOnce() throws Exception {
        String name = "g" + Long.toHexString(System.nanoTime());
        Welcome_Activity welcome = Robolectric.buildActivity(Welcome_Activity.class).setup().get();
        // No real Google screen runs; the test reads the queued intent and hands back a result
        // itself.
        welcome.findViewById(R.id.google).performClick();
        Intent google = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GoogleSignInActivity.class.getName(), google.getComponent().getClassName());
        // receiveResult calls Welcome_Activity.onActivityResult with RESULT_OK and the name and
        // email it forwards.
        shadowOf(welcome).receiveResult(google, Activity.RESULT_OK,
                new Intent().putExtra("gname", "Gina Google").putExtra("gemail", name + "@mail.example"));

        GoogleRegisterAccountActivity form = opened(welcome, GoogleRegisterAccountActivity.class);
        type(form, R.id.txtusername, name);
        type(form, R.id.txtpass_reg, "password2");
        type(form, R.id.edtPhone, "5550101");
        type(form, R.id.txtpass_dob, "5-6-1990");
        ((RadioButton) form.findViewById(R.id.radioButton2)).setChecked(true);
        form.findViewById(R.id.next1).performClick();
        SkillchooseNew skills = opened(form, SkillchooseNew.class);
        // "true" marks the Google path, against "false" for the form path.
        assertEquals("true", skills.getIntent().getStringExtra("fromgoogle"));
        AlertDialog done = (AlertDialog) finishSignUp(skills);
        assertEquals("Your account is ready, please sign in", shadowOf(done).getMessage().toString());
        // Signs in with the email as identifier at once, with no mailed link.
        opened(signIn(name + "@mail.example", "password2"), MainActivity.class);
    }

    /** Waits for the screen's reply dialog; nothing opens before its OK, which closes the screen. */
    static void okOnReply(Activity a, String reply) throws Exception {
        // Waits for the reply dialog carrying this exact message.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && reply.equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
        // Nothing may open before OK is pressed.
        assertNull(shadowOf(a).peekNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The OK press must finish the screen; waiting on isFinishing lets its handler run first.
        waitFor(a::isFinishing);
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCodeOnly() throws Exception {
        String user = Api.newUser("oldpass123");
        ForgotActivity forgot = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        type(forgot, R.id.txtforgot, user);
        forgot.findViewById(R.id.fab).performClick();
        OtpConfirm otp = opened(forgot, OtpConfirm.class);

        // A code that is not the mailed one, which the server must reject.
        type(otp, R.id.txtotpConform, "000000x");
        type(otp, R.id.password, "newpass123");
        otp.findViewById(R.id.fab).performClick();
        okOnReply(otp, "Invalid OTP");
        // After OK, the failed attempt reopens OtpConfirm for another try.
        OtpConfirm again = opened(otp, OtpConfirm.class);

        // The six-digit code from the last mail to this user's address.
        type(again, R.id.txtotpConform, Api.mail(user + "@mail.example", "password is: (\\d{6})"));
        type(again, R.id.password, "newpass123");
        again.findViewById(R.id.fab).performClick();
        okOnReply(again, "Password changed, please sign in with the new password");
        // A successful reset leads to SignIn.
        opened(again, SignIn.class);

        // The old password must now be refused with the same toast as a wrong password.
        signIn(user, "oldpass123");
        waitFor(() -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast()));
        opened(signIn(user, "newpass123"), MainActivity.class);
    }
}
