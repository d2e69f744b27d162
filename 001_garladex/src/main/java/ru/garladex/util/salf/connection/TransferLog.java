package ru.garladex.util.salf.connection;

import java.io.IOException;

import ru.garladex.tlauncher.exceptions.ConnectServerConfig;

/**
 * Two calls for sending files: getPortTransfer takes a ServerEntity and gives a port, sendFiles
 * takes an archive path.
 */
public interface TransferLog {
	int getPortTransfer(ServerEntity server) throws ConnectServerConfig;

	void sendFiles(String pathArchive) throws IOException;
}
