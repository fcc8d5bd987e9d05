/*
 * Refreshes the account balance for the service: it reuses the stored token or requests a new one,
 * loads user data with it, stores the credit as Balance and notifies the service's observers with
 * the details, or with null after an exception. It clears TokenService.running when done.
 */
package com.solsalor.tel;

final class RefreshBalanceTask implements Runnable {
    final TokenService service;

    RefreshBalanceTask(TokenService service) {
        this.service = service;
    }
    
    
	public final void run() {
		AppPrefs prefs = AppPrefs.getInstance(service);
	    	  
	    RestApiClient api = new RestApiClient(ApiUtils.normalizeNumber(prefs.phoneNumber));
	      
	    String tokenstring = prefs.getString("token", "");
	      
	    try {
	        // check if we already have a valid token
	        if (tokenstring != null && !tokenstring.equals("")) {
	          // load existing token
	          api.setToken(tokenstring);
	        } else {
	          // get and save new token
	          tokenstring = api.requestSessionToken();
	          
	          if (tokenstring != null) {
	        	prefs.putString("token", tokenstring);
	          }
	        }
	        
	        // test the token by getting user data
	        api.fetchUserData();
	        
	        // A status of 1001 or 1005 from the user data fetch triggers one new token request
	        // and, only if that yields a token, a second fetch.
	        if (api.statusCode == 1001 || api.statusCode == 1005) {
	            // get and save new token
	            tokenstring = api.requestSessionToken();
	            
	            if (tokenstring != null) {
	              prefs.putString("token", tokenstring);
	              api.fetchUserData();
	            }
	          }
	        
	        // If no user data was loaded, details is null, so this get throws and the observers
	        // receive null instead.
	        prefs.putString("Balance", (String) api.details.get("credit"));
	        
	        service.tokenObservable.setChanged();
	        service.tokenObservable.notifyObservers(api.details);
	      } catch(Exception e) {
	    	  e.printStackTrace();
	    	  
	    	  service.tokenObservable.setChanged();
	    	  service.tokenObservable.notifyObservers(null);
	      }
	      
	      // Reached both on success and after a caught exception, since the catch does not
	      // rethrow.
	      TokenService.running = false;
	    
	}
}
