/*
 * Persists a single prompt counter in a private preferences file and reads it with 0 as the
 * default when nothing was stored.
 */
package engine.app.config.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores how many times the Calldorado permission prompt was offered.
 */
public class PromptPreferences {
    private static final String KEY_CALLDORADO_PROMPT_COUNT = "calldorado_prompt_count";
    private final SharedPreferences preferences;

    public PromptPreferences(Context context) {
        preferences = context.getSharedPreferences("engine_prompts", Context.MODE_PRIVATE);
    }

    public int getCalldoradoPromptCount() {
        return preferences.getInt(KEY_CALLDORADO_PROMPT_COUNT, 0);
    }

    public void setCalldoradoPromptCount(int count) {
        // apply writes asynchronously, so the new count is visible in memory at once but reaches
        // disk later.
        preferences.edit().putInt(KEY_CALLDORADO_PROMPT_COUNT, count).apply();
    }
}
