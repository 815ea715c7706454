/*
 * Checks the app's generated data-binding mapper. It chains exactly two library mappers, the
 * androidx base adapters first and the Calldorado one second. For the dashboard layout it returns
 * null through both the single-view and the view-array overloads.
 */
package com.zennolin.softwareupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.databinding.DataBinderMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void collectsTwoDependenciesAndBindsNoLayout() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<DataBinderMapper> dependencies = mapper.collectDependencies();
        assertEquals(2, dependencies.size());
        assertEquals(androidx.databinding.library.baseAdapters.DataBinderMapperImpl.class, dependencies.get(0).getClass());
        assertEquals(com.calldorado.android.DataBinderMapperImpl.class, dependencies.get(1).getClass());

        View view = new View(RuntimeEnvironment.getApplication());
        // A null binding component is passed, and both overloads give null for this layout.
        assertNull(mapper.getDataBinder(null, view, R.layout.activity_main_v2));
        assertNull(mapper.getDataBinder(null, new View[] {view}, R.layout.activity_main_v2));
    }
}
