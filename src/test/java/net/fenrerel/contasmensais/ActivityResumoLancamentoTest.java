/*
 * Checks the summary screen: it shows the bill passed in its Intent extras, clears the app's
 * notifications and, through the home button, goes back to the main list.
 */
package net.fenrerel.contasmensais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ActivityResumoLancamentoTest {

    @Test
    public void resumoMostraOsExtrasLimpaAsNotificacoesEVoltaAoInicio() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager notificacoes = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A posted notification gives the screen something to clear.
        notificacoes.notify(1, new Notification());
        // The extras are descricao, valor as a float and categ; the screen shows each unchanged.
        Intent intent = new Intent(context, ActivityResumoLancamento.class)
                .putExtra("descricao", "Luz").putExtra("valor", 120.5f).putExtra("categ", "Casa");

        ActivityResumoLancamento activity = Robolectric.buildActivity(ActivityResumoLancamento.class, intent).setup().get();

        View tela = activity.getWindow().getDecorView();
        assertEquals("Luz", Main2ActivityTest.texto(tela, R.id.edtDescricao));
        // The float 120.5f appears in Float's own text, not as currency.
        assertEquals("120.5", Main2ActivityTest.texto(tela, R.id.edtValor));
        assertEquals("Casa", Main2ActivityTest.texto(tela, R.id.edtCategoria));
        assertTrue(shadowOf(notificacoes).getAllNotifications().isEmpty());

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // Home starts Main2Activity and also finishes this screen.
        assertEquals(Main2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
