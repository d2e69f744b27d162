/*
 * Asks a server which port to use for a file transfer. It connects to the entity's host and port
 * with a 5 second timeout and reads a single big-endian int as that port. Any IOException is
 * turned into ConnectServerConfig.
 */
package ru.garladex.util.salf.connection;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import ru.garladex.tlauncher.exceptions.ConnectServerConfig;

public abstract class TransferFilesAbstract implements TransferLog {

    @Override
    public int getPortTransfer(ServerEntity server) throws ConnectServerConfig {
        try {
            try(Socket socket = new Socket()){
                socket.connect(new InetSocketAddress(server.getUrl(), server.getPort()), 5000);
                try(DataInputStream in = new DataInputStream(socket.getInputStream())) {
                    return in.readInt();
                }
            }
        } catch (IOException e) {
            throw new ConnectServerConfig("server hasn't called");
        }
    }
}
