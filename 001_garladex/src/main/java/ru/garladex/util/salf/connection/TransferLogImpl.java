/*
 * Uploads one archive file to a server. It first gets the server from a local config, refreshes
 * that config from the server if the lookup fails, and asks the server for a transfer port. On
 * that port it sends the file length as a long, then the bytes, then reads one reply line.
 */
package ru.garladex.util.salf.connection;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Scanner;

import org.apache.log4j.Logger;

import ru.garladex.tlauncher.exceptions.ConnectServerConfig;
import ru.garladex.tlauncher.rmo.TLauncher;

public class TransferLogImpl extends TransferFilesAbstract {
    /**
     * logger
     */
    private static Logger log = Logger.getLogger(TransferLog.class);
    /** file name with the configuration for connecting */
    private static final String FILE_SERVER = "ConfigSALF.json";
	/**
	 * object to get the port and the URL of the server
	 */
	private ConfigSeacher configSeacher = new ConfigSeacher(TLauncher.getServerUrl(), FILE_SERVER);
	@Override
	public void sendFiles(String pathArchive) throws IOException {

        // check path
        log.trace("sendFiles()");
        log.debug("path  of archive file is " + pathArchive);
        if(pathArchive == null){
            // A null path fails here, before any config lookup or network access.
            throw new NullPointerException("path of archive is null");
        }
        File file = new File(pathArchive);
        // get ready
		ServerEntity server = null;
		int portTransfer;
		try {
			server = configSeacher.readServer();
			portTransfer = getPortTransfer(server);
		} catch (ConnectServerConfig e) {
			// A failed port query is treated as stale settings: the config is downloaded again and
			// the port query is retried once. A second failure surfaces as an IOException.
			configSeacher.saveConfigFromServer();
			server = configSeacher.readServer();
			try {
				portTransfer = getPortTransfer(server);
			} catch (ConnectServerConfig e1) {
				throw new IOException(e1);
			}
		}
		long sizeFile = file.length();
		// buffer for storing information
        final byte[] array = new byte[65536];

		// for reading and writing use buffer streams
		try( BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(pathArchive), 65536);
			 Socket socket = new Socket() ) {

            socket.connect(new InetSocketAddress(server.getUrl(), portTransfer), 30000);
            DataOutputStream dataOutputStream = new DataOutputStream(socket.getOutputStream());
            Scanner reader = new Scanner(socket.getInputStream(), "UTF-8");

            // send size file
            dataOutputStream.writeLong(sizeFile);
            log.debug("size file = " + sizeFile);

            long read, i = 0;
            // loop transfer files to the stream
            read = inputStream.read(array);
            while (i < sizeFile && read != -1) {
                // Caps each chunk at the bytes still owed, so no more than the length already
                // announced is ever sent. For a 100000-byte file, the first pass writes 65536 and
                // the second writes 34464, and then i equals sizeFile.
                read = Math.min(read, sizeFile - i);
                i += read;
                dataOutputStream.write(array, 0, (int) read);
                read = inputStream.read(array);
            }

            dataOutputStream.flush();
            log.debug("bytes of file read and write to the stream=" + i);
            // A missing reply is only logged, so the upload still ends normally without an answer
            // from the server.
            if (reader.hasNextLine()) {
                log.trace("answer of server is " + reader.nextLine());
            } else {
                log.trace("answer of server is null");
            }
            dataOutputStream.close();
            reader.close();

		}
	}
}
