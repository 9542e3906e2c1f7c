/*
 * Copies a delivered string result into a new Result on the owning CafeLoginAction's lock, then
 * unlocks that lock.
 */
package app.bridge;

public class RelayStringCallback implements ResultCallback<String> {
	
	@Override
	public void deliver(Result<String> result) {
		this.owner.callback.setContent(new Result(result));
		
		this.owner.callback.unlock();
	}
	
	
	public RelayStringCallback(CafeLoginAction ho) {
		this.owner = ho;
	}
	
	public final CafeLoginAction owner;
}
