package com.solsalor.tel;

import java.util.Observable;

/**
 * Observable for accessing the service state.
 * @hide
 */
public final class TokenServiceObservable extends Observable {
	
	final TokenService service;
	
	/**
	 * Creates the observable
	 * @param service
	 */
	public TokenServiceObservable(final TokenService service) {
	  super();
      
      this.service = service;
	}
	
	/* (non-Javadoc)
	 * @see java.util.Observable#setChanged()
	 */
	@Override
	public final void setChanged() {
		// Made public so tasks in this package can mark a change. notifyObservers does nothing
		// unless it is marked.
		super.setChanged();
	}
}
