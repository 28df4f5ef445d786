/*
 * Copies the app's SQLite database file dbcontas.db to the public Downloads folder as a backup.
 * iniciarProcesso builds both paths, copies the file in one channel transfer when the source
 * exists and logs the outcome; I/O errors are only printed.
 */
package net.fenrerel.contasmensais.utilidades;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.channels.FileChannel;

public class GerarBackup implements Serializable{

    private Context context;
    private final static String TAG = "contasmensais";

    public GerarBackup(Context context){
        this.context = context;
    }

    public void iniciarProcesso(){

        try {
            Log.i(TAG, "Iniciando processo de backup");
            // Environment.getDataDirectory() is the device data root, so the relative path below
            // reaches this package's databases folder under it.
            File dadosAplicativo = Environment.getDataDirectory();
            // Any existing dbcontas.db in Downloads is overwritten by the copy.
            File arquivoDestino = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/dbcontas.db");
            File arquivoBancoDados = new File(dadosAplicativo, "/data/net.fenrerel.contasmensais/databases/dbcontas.db");

            if (arquivoBancoDados.exists()) {
                FileInputStream streamEntrada = new FileInputStream(arquivoBancoDados);
                FileOutputStream streamSaida = new FileOutputStream(arquivoDestino);
                FileChannel canalEntrada = streamEntrada.getChannel();
                FileChannel canalSaida = streamSaida.getChannel();

                // Transfers the whole file from position 0 in one call, using the source channel's
                // current size as the byte count.
                canalSaida.transferFrom(canalEntrada, 0, canalEntrada.size());
                streamEntrada.close();
                streamSaida.close();
                Log.i(TAG, "Processo de backup realizado com sucesso!");
            } else {
                // A missing source database is only logged; no file is written.
                Log.e(TAG, "erro ao criar bkp.");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
