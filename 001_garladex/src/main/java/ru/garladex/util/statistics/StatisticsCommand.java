package ru.garladex.util.statistics;

public enum StatisticsCommand {
	/** the game was started on a quick server: the record names the server and the version */
	PLAY_SERVER
}
