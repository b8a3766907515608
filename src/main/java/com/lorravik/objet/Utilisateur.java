/*
 * Holds the registration form's five fields and checks them before sending. The outcome is
 * reported twice: as the returned message, and as a code in InscriptionActivity's static erreur
 * field.
 */
package com.lorravik.objet;

import com.lorravik.activity.InscriptionActivity;
import com.lorravik.util.Functions;

/**
 * A fan's account, as the registration form fills it.
 */
public class Utilisateur {

	private String cin;
	private String nom;
	private String tel;
	private String mail;
	private String password;

	/**
	 * Checks the form: every field filled, and the confirmation equal to the password. Sets
	 * InscriptionActivity.erreur to 0 when it is good, else to the error's code.
	 * 
	 * @return null when the form is good, else the message to show.
	 */
	public String VerifyInformation(String confirmation) {
		// A field of only spaces counts as empty, so " " for the phone gives code 1. The
		// confirmation is checked here as well.
		if (Functions.isStringEmpty(cin) || Functions.isStringEmpty(nom) || Functions.isStringEmpty(tel)
				|| Functions.isStringEmpty(mail) || Functions.isStringEmpty(password)
				|| Functions.isStringEmpty(confirmation)) {
			InscriptionActivity.erreur = 1;
			return "Veuillez remplir tous les champs.";
		}
		// Reached only with a non-blank password, so equals never sees null. The comparison is
		// exact and case-sensitive: "secret" against "secreT" gives code 2.
		if (!password.equals(confirmation)) {
			InscriptionActivity.erreur = 2;
			return "Les deux mots de passe ne sont pas identiques.";
		}
		// Reset on success, so a code from an earlier failed attempt does not remain.
		InscriptionActivity.erreur = 0;
		return null;
	}

	public String getCin() { return cin; }

	public void setCin(String cin) { this.cin = cin; }

	public String getNom() { return nom; }

	public void setNom(String nom) { this.nom = nom; }

	public String getTel() { return tel; }

	public void setTel(String tel) { this.tel = tel; }

	public String getMail() { return mail; }

	public void setMail(String mail) { this.mail = mail; }

	public String getPassword() { return password; }

	public void setPassword(String password) { this.password = password; }
}
