package unnamed;

final class DeleteTaskCallback extends StringCallback {
	
	private DownloadTaskQueue queue;

	DeleteTaskCallback(DownloadTaskQueue queue) {
		super();

		this.queue = queue;
	}

	@Override
	public final void onComplete(String path) {
		
		String log = "onComplete " + path;
		
		this.queue.runNext();
	}
	
}
