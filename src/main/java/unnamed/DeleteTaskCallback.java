/*
 * Moves its delete queue on to the next task when a delete finishes, ignoring the reported path.
 */
package unnamed;

final class DeleteTaskCallback extends StringCallback {
	
	private DownloadTaskQueue queue;

	DeleteTaskCallback(DownloadTaskQueue queue) {
		this.queue = queue;
	}

	@Override
	public final void onComplete(String path) {
		
		this.queue.runNext();
	}
	
}
