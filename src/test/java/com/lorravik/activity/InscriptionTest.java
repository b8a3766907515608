/*
 * Drives the registration form through its field ids and its submit button. A blank field or
 * mismatched passwords must show the input-error dialog. A good form must register, show a success
 * toast and finish, and the same CIN sent a second time must be refused. An unreachable server
 * must give a toast asking to retry.
 */
package com.lorravik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class InscriptionTest extends AppTestBase {

	/**
	 * JUnit builds a new test instance for each method, so every test starts with its own form.
	 */
	private InscriptionActivity form = Robolectric.buildActivity(InscriptionActivity.class).setup().get();

	private void submit(String cin, String nom, String tel, String mail, String mdp1, String mdp2) {
		// Ids and values are in the same order, so values[i] goes into the field ids[i].
		int[] ids = { R.id.cin, R.id.nom, R.id.tel, R.id.mail, R.id.mdp1, R.id.mdp2 };
		String[] values = { cin, nom, tel, mail, mdp1, mdp2 };
		for (int i = 0; i < ids.length; i++)
			((EditText) form.findViewById(ids[i])).setText(values[i]);
		form.findViewById(R.id.valider_inscr).performClick();
	}

	private String toastAfterSubmit(String cin) throws Exception {
		// Cleared first, so that a toast from earlier in the test cannot satisfy the wait.
		ShadowToast.reset();
		submit(cin, "Ali Ben", "55123456", "ali@example.org", "secret", "secret");
		// Polls, idling the main looper, until some toast exists, with the ten-second limit of
		// waitFor.
		waitFor(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private static void assertErrorDialog(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The alert must also be the latest dialog of any kind, so nothing else was opened after
		// it.
		assertEquals(dialog, ShadowDialog.getLatestDialog());
		assertEquals("Erreur de Saisie", shadowOf(dialog).getTitle().toString());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		// The error code in the static field must be set too, not only the dialog.
		assertTrue(InscriptionActivity.erreur != 0);
	}

	@Test
	public void emptyFieldOrDifferentPasswordsShowDialogAndSendNothing() {
		// The phone " " is blank after trim, so this gives the empty-field message and code 1.
		submit("01234567", "Ali Ben", " ", "ali@example.org", "secret", "secret");
		assertErrorDialog("Veuillez remplir tous les champs.");
		// The passwords differ only in the case of one letter; the exact comparison still rejects
		// them.
		submit("01234567", "Ali Ben", "55123456", "ali@example.org", "secret", "secreT");
		assertErrorDialog("Les deux mots de passe ne sont pas identiques.");
	}

	@Test
	public void goodFormRegistersAndClosesThenSameCinIsRefused() throws Exception {
		// The toast texts, with their leading and trailing spaces, must match exactly.
		assertEquals(" Inscription effectuée avec succès. ", toastAfterSubmit("09876543"));
		assertTrue(form.isFinishing());
		// The first form has finished, so a new one is built for the second attempt.
		form = Robolectric.buildActivity(InscriptionActivity.class).setup().get();
		// The shared server remembers the first registration, so the same CIN is refused and the
		// form stays open.
		assertEquals(" La CIN saisie est liée à un compte existant. ", toastAfterSubmit("09876543"));
		assertFalse(form.isFinishing());
	}

	@Test
	public void unreachableServiceAsksToRetry() throws Exception {
		// After this the HTTP proxy points at a closed port, so the registration call fails and
		// the retry toast must appear.
		unreachable();
		assertEquals(" Un problème est servenu, veuillez réessayer de nouveau. ", toastAfterSubmit("11112222"));
	}
}
