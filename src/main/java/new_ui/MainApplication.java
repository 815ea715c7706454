/*
 * Runs EngineApplication's startup first, then passes the application to Calldorado.o.
 */
package new_ui;

import com.calldorado.Calldorado;

import engine.app.EngineApplication;

public class MainApplication extends EngineApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Calldorado.o(this);
    }
}
