/*
 * Closes the progress dialog reached through the owner's host activity, but only if one exists and
 * is showing.
 */
package com.solsalor.tel;

final class DismissProgressTask implements Runnable {

	final CodeVerificationThread owner;

	DismissProgressTask(final CodeVerificationThread owner) {
		super();

		this.owner = owner;
	}

	public final void run() {
		if (this.owner.host.activity.progressDialog != null && this.owner.host.activity.progressDialog.isShowing()) {
			// Any error from dismissing is printed and swallowed.
			try {
				this.owner.host.activity.progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
