/*
 * Runs onLoadStarted on a new thread after a connectivity check, then posts onLoadFinished through
 * a Handler bound to the constructing thread's Looper; a failed check shows a Toast instead.
 */
package com.lorravik.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public abstract class BackgroundTask{

	private Context context;
	public final Handler uiThreadCallback= new Handler();
	public Thread myThread  ;


	public BackgroundTask(Context c){
		context=c;
	}


	public void doWork() {
		final Thread t =new Thread(){

			@Override
			public void run() {
				onLoadStarted();
				uiThreadCallback.post(new Runnable(){
					@Override
					public void run() {                              
						onLoadFinished();
					}
				});
			}
		};

		ChecKConnection c=new ChecKConnection(context);
		boolean connected =c.verifierconnexion() ;
		if(connected){      
			// A second call while the earlier thread runs acts as a cancel: it only sets the
			// interrupt flag and starts nothing, so the call after that starts a new thread.
			if ( myThread!=null && myThread.isAlive()  ){                
				myThread.interrupt()  ;
				myThread=null ;
			}
			else{   
				myThread =t ;
				myThread.start();
			}
		}
		else {            
			Toast.makeText(this.context, "Veuillez vérifier votre connexion Internet.", Toast.LENGTH_SHORT).show();          
		}
	}

	public abstract void onLoadStarted();

	public abstract void onLoadFinished(); 


}
