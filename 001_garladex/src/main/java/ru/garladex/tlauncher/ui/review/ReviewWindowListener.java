package ru.garladex.tlauncher.ui.review;

public interface ReviewWindowListener {
	/** result: 0 sent, 1 cancelled, -1 failed */
	void eventFilesSend(int result);
}
