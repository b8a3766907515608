/*
 * Shows a non-cancelable ProgressDialog, runs onLoadStarted on a new thread, closes the dialog
 * when it returns and then posts onLoadFinished through a Handler bound to the constructing
 * thread. Without connectivity it shows a Toast and runs nothing.
 */
package com.lorravik.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public abstract class ProgressTraitment  {
	private ProgressDialog myProgressDialog;
	private Context context ;
	final Handler uiThreadCallback= new Handler();    


	public  ProgressTraitment(Context c) {
		context=c;
	}


	public void DoTraitemnt(String Message, String Title) {

		ChecKConnection c =new ChecKConnection(context);
		boolean connected =c.verifierconnexion() ;
		if(connected){

			myProgressDialog = new ProgressDialog(context);
			myProgressDialog.setCancelable(false);
			myProgressDialog.show();
			myProgressDialog.setMessage(Message);
			final Runnable runInUIThread=new Runnable(){
				@Override
				public void run() {
					onLoadFinished();
				}
			};

			new Thread(){
				@Override
				public void run() {
					onLoadStarted();
					// The dialog is dismissed before onLoadFinished is queued, so onLoadFinished
					// runs with the dialog already closed.
					myProgressDialog.dismiss();
					myProgressDialog  = null;
					uiThreadCallback.post(runInUIThread); 
				}
			}.start();    
		}else Toast.makeText(context, "Veuillez vérifier votre connexion Internet!", Toast.LENGTH_SHORT).show(); 
	}

	public abstract void onLoadStarted();

	public abstract void onLoadFinished(); 



	public Context getContext() {
		return context;
	}


	/**
	 * The new context is used by the next DoTraitemnt call for the check, the dialog and the
	 * Toast.
	 */
	public void setContext(Context context) {
		this.context = context;
	}



}
