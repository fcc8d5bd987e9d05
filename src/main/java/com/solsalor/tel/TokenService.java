package com.solsalor.tel;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Observer;

public class TokenService extends Service {
	protected static boolean running = false;
    TokenServiceObservable tokenObservable = new TokenServiceObservable(this);
    private final IBinder binder = new TokenServiceBinder(this);

    String token = "";

    /**
     * Only one fetch runs while running is true. The flag is static, so this holds across service
     * instances; RefreshBalanceTask clears it when it ends.
     */
    public final void startTokenFetch() {
    	if(!running) {
    		running = true;
    		new Thread(new RefreshBalanceTask(this)).start();
    	}
    }
      
    public final void addTokenObserver(Observer o) {
		tokenObservable.addObserver(o);
	}

    @Override
    public IBinder onBind(Intent intent) {
    	return binder;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }

	
}
