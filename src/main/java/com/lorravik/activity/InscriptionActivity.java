/*
 * Shows a sign-up form, builds a user from its trimmed fields and, when the check passes, sends it
 * to a SOAP web service on a background thread. The click handler runs VerifyInformation, then
 * reads the static erreur to choose between two paths: a blocking progress dialog plus the network
 * call, or an alert showing the returned message. The worker thread stores the service reply in
 * resultatInscription and posts a runnable through a Handler made on the main thread. That
 * runnable maps the reply to a toast and closes the screen on success.
 */
package com.lorravik.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lorravik.objet.Utilisateur;
import com.lorravik.webservice.ClientSoap;

public class InscriptionActivity extends Activity {

	/**
	 * Created while the activity is built on the main thread, so runnables posted from the worker
	 * thread run on the UI thread.
	 */
	final Handler uiThreadCallback = new Handler();
	final Handler uiThreadCallback2 = new Handler();
	private Button valider;
	private EditText mdp2, cin, nom, tel, mdp1, mail;
	/**
	 * Read right after VerifyInformation: 0 leads to submission, and any other value leads to the
	 * error alert.
	 */
	public static int erreur = 0;
	private Utilisateur user;
	private Context context;
	private ProgressDialog myProgressDialog;
	private String resultatInscription;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inscription);
		context = this;

		getViews();

		valider.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				user = GetUserInformations();
				final String msg = user.VerifyInformation(mdp2.getText()
						.toString().trim());
				if (erreur == 0) {
					myProgressDialog = ProgressDialog.show(context, "",
							"Enregistrement en cours...", true);
					final Runnable runInUIThread = new Runnable() {
						public void run() {
							// Replies map as follows: ok shows the success toast and calls finish;
							// ko or the connection message shows a retry toast; ce means the CIN
							// is already registered; any other reply shows nothing and leaves the
							// form open.
							if (resultatInscription.equals("ok")) {
								Toast.makeText(
										context,
										" Inscription effectuée avec succès. ",
										Toast.LENGTH_SHORT).show();
								finish();
							} else if (resultatInscription.equals("ko") || resultatInscription.equals("Problème de connexion")) {
									Toast.makeText(
											context,
											" Un problème est servenu, veuillez réessayer de nouveau. ",
											Toast.LENGTH_SHORT).show();
							} else if (resultatInscription.equals("ce")) {
								Toast.makeText(
										context,
										" La CIN saisie est liée à un compte existant. ",
										Toast.LENGTH_SHORT).show();
							}
						}
					};

					new Thread() {
						public void run() {
							int n = 1;
							// Passes the literal 1 as the third argument, between the password and
							// the name.
							ClientSoap c = new ClientSoap();
							resultatInscription = c.Inscrire(user.getCin(),
									user.getPassword(), n, user.getNom(),
									user.getMail(), user.getTel());
							myProgressDialog.dismiss();
							// The reply is stored in the field before posting, so the posted
							// runnable reads the value from this call.
							uiThreadCallback.post(runInUIThread);
						}
					}.start();

				} else {
					AlertDialog.Builder Alerte = new AlertDialog.Builder(
							context);
					Alerte.setIcon(R.drawable.logo_est_ptt);
					Alerte.setTitle("Erreur de Saisie");
					Alerte.setMessage(msg);
					Alerte.setNeutralButton(
							"OK",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										final DialogInterface dialog,
										final int which) {

								}
							});
					Alerte.show();
				}
			}
		});

	}

	private void getViews() {
		cin = (EditText) findViewById(R.id.cin);
		nom = (EditText) findViewById(R.id.nom);
		tel = (EditText) findViewById(R.id.tel);
		mail = (EditText) findViewById(R.id.mail);
		mdp1 = (EditText) findViewById(R.id.mdp1);
		mdp2 = (EditText) findViewById(R.id.mdp2);
		valider = (Button) findViewById(R.id.valider_inscr);
	}

	/**
	 * Each field is trimmed, so leading or trailing spaces never reach the check or the service;
	 * the password comes from mdp1, while mdp2 is only passed to VerifyInformation.
	 */
	private Utilisateur GetUserInformations() {
		Utilisateur u = new Utilisateur();
		u.setCin(cin.getText().toString().trim());
		u.setNom(nom.getText().toString().trim());
		u.setTel(tel.getText().toString().trim());
		u.setMail(mail.getText().toString().trim());
		u.setPassword(mdp1.getText().toString().trim());
		return u;
	}

	@Override
	protected void onResume() {
		AccueilActivity.sendAndSaveViewAnalytics(this, "Pronostic__Inscription");
		super.onResume();
	}

}
