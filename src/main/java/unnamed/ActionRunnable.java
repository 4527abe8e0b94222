/*
 * Adapts an ActionHost to Runnable by handing it to ActionHost.runAction whenever run is called.
 */
package unnamed;

public class ActionRunnable implements Runnable {
		public final ActionHost target;

		public ActionRunnable(ActionHost target) {
			this.target = target;
		}

		@Override
		public void run() {
			ActionHost.runAction(target);
		}
	}
