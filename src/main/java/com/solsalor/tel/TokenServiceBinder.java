package com.solsalor.tel;

import android.os.Binder;

/**
 * Binder class for access to service internals.
 * @hide
 */
public final class TokenServiceBinder extends Binder {
	
	final TokenService service;
	
	/**
	 * Constructs the binder
	 * @param service the service to bind
	 */
    public TokenServiceBinder(final TokenService service) {
      super();
      
      this.service = service;
    }

    /**
     * Gets the bound service
     * @return this service
     */
    final TokenService getService() {
      // Returns the instance passed to the constructor.
      return this.service;
    }
}
