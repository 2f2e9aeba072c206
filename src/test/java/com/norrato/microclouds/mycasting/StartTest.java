/*
 * Covers the start screen and screens that make no server call. Each test builds an activity with
 * Robolectric, clicks, and checks the toast, a field error or the intent the screen started; next
 * reads that intent.
 */
package com.norrato.microclouds.mycasting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A1 start and A2 the screens with no server call. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static String next(Activity a) {
        // getNextStartedActivity consumes the intent, so successive calls see successive starts,
        // and null means nothing was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void withoutTokenTheStartOpensSignIn() {
        // With no stored token, MainActivity must start SignIn and finish itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(SignIn.class.getName(), next(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void changePasswordShowsItsNoticeAndOpensSignIn() {
        ChangePassword a = Robolectric.buildActivity(ChangePassword.class).setup().get();
        // No field is filled in; the click alone shows the notice and starts SignIn.
        a.findViewById(R.id.btn_pswd).performClick();
        assertEquals("Password was Changed.LogIn Again!", ShadowToast.getTextOfLatestToast());
        assertEquals(SignIn.class.getName(), next(a));
    }

    @Test
    public void promotionShowsTheDetailsItIsGiven() {
        Intent in = new Intent().putExtra("name", "Summer shoot").putExtra("dept", "Film")
                .putExtra("workdetails", "Two days on set").putExtra("image", "http://m.app.example/p.png");
        PromotiondetailedView a = Robolectric.buildActivity(PromotiondetailedView.class, in).setup().get();
        assertEquals("Summer shoot", ((TextView) a.findViewById(R.id.item_name)).getText().toString());
        assertEquals("Film", ((TextView) a.findViewById(R.id.item_dept)).getText().toString());
        assertEquals("Two days on set", ((TextView) a.findViewById(R.id.workdetails)).getText().toString());
    }

    @Test
    public void skillChoiceRefusesUnknownTalentsAndPassesValidOnes() {
        Intent in = new Intent().putExtra("name", "Ann").putExtra("fromgoogle", "false");
        SkillchooseNew a = Robolectric.buildActivity(SkillchooseNew.class, in).setup().get();
        AutoCompleteTextView first = a.findViewById(R.id.talents_list1);
        AutoCompleteTextView fourth = a.findViewById(R.id.talents_list4);

        // An unknown talent sets an error on that field and starts nothing.
        first.setText("Juggling wizard");
        a.findViewById(R.id.next2).performClick();
        assertEquals("Not a Valid Talent", first.getError().toString());
        assertEquals(null, next(a));

        first.setText("Model");
        // The second and third boxes stay empty, and the result joins the filled talents with a
        // comma after each: "Model" and "Dancer" → "Model,Dancer,". The name extra passes through
        // unchanged.
        fourth.setText("Dancer");
        a.findViewById(R.id.next2).performClick();
        Intent out = shadowOf(a).getNextStartedActivity();
        assertEquals(Signupeditpro.class.getName(), out.getComponent().getClassName());
        assertEquals("Model,Dancer,", out.getStringExtra("talent"));
        assertEquals("Ann", out.getStringExtra("name"));
    }
}
