package unnamed;

final class DeleteTaskCallback extends StringCallback {
	
	private DownloadTaskQueue queue;

	DeleteTaskCallback(DownloadTaskQueue queue) {
		super();

		this.queue = queue;
	}

	@Override
	public final void onString(String message) {
		
		String log = "onComplete " + message;
		
		this.queue.runNext();
	}
	
}
