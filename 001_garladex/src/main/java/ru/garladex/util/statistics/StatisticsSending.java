/*
 * Sends one statistics record per thread. run reads an address and port from a shared
 * ConfigSeacher, opens a socket, writes the command name on its own line, then the payload as
 * JSON. If that fails, it calls saveConfigFromServer, reads the server again and tries once more.
 * A second failure is only logged.
 */
package ru.garladex.util.statistics;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;

import ru.garladex.tlauncher.exceptions.ConnectServerConfig;
import ru.garladex.tlauncher.rmo.TLauncher;
import ru.garladex.util.U;
import ru.garladex.util.salf.connection.ConfigSeacher;
import ru.garladex.util.salf.connection.ServerEntity;

public class StatisticsSending extends Thread{
    /**
     * Static, so every StatisticsSending thread shares one config reader.
     */
    private static ConfigSeacher configSeacher = new ConfigSeacher(TLauncher.getStatisticsConfigUrl(), "StatisticsConfigUrl.json");

    private StatisticsCommand command;
    private Object object;

    public StatisticsSending(StatisticsCommand command,Object object) {
        this.command = command;
        this.object = object;
    }

    public void run() {

        try {

            ServerEntity dataEntity = null;
            try {
                dataEntity = configSeacher.readServer();
                sendData(dataEntity);
            } catch (ConnectServerConfig | IOException e) {
                // Exceptions thrown in this block go to the outer catch, so there is exactly one
                // retry.
                log("can't send data by old data");
                configSeacher.saveConfigFromServer();
                dataEntity = configSeacher.readServer();
                sendData(dataEntity);
            }

        } catch (ConnectServerConfig | IOException e) {
            log("can't send statistics using command " + command.name());
            U.log(e);
        }

    }

    /**
     * Отпрака данных на серве для статистики
     * Подключение выделяем на сокет и шлем
     */
    private void sendData(ServerEntity dataEntity) throws ConnectServerConfig, IOException {
        Socket socket = new Socket(dataEntity.getUrl(), dataEntity.getPort());
        OutputStream outputStream = socket.getOutputStream();
        PrintWriter printWriter = new PrintWriter(outputStream);
        // The newline separates the command name from the JSON body, which has no trailing
        // newline; closing the writer flushes both.
        printWriter.print(command.name()+"\n");

        Gson gson = new Gson();
        String data = gson.toJson(object);
        log("send to server = "+data);
        printWriter.print(data);
        printWriter.close();
        socket.close();
    }

    private void log(String mess){
        U.debug("[StatisticsSending] ", mess);
    }

}
