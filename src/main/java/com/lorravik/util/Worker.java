/*
 * Starts onLoadStarted on a fresh thread when the connectivity check passes, and queues
 * onLoadFinished afterwards on the Looper of the thread that created the object; no connectivity
 * means a Toast only.
 */
package com.lorravik.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public abstract class Worker{

	private Context context ; 
	public final Handler uiThreadCallback= new Handler(); 
	public Thread myThread  ; 


	public Worker(Context c){      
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
			// If the previous thread is still alive, this call only interrupts it and clears
			// myThread, starting nothing; the following call starts a new thread.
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
