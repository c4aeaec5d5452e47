package com.lanretro.ncwproxy.util;

import android.content.Context;
import android.util.Log;

import com.lanretro.ncwproxy.smrs.collector.Collector;
import com.lanretro.ncwproxy.wrapper.DynCollectorLoader;
import com.lanretro.starmobile.ncw.interfaces.CollectorException;
import com.lanretro.starmobile.ncw_if.CollectorFactory;
import com.lanretro.starmobile.ncw_if.CollectorInterface;

import java.io.File;

/**
 * Loads the collector jar through its entry point and keeps the collector it creates. Written
 * from its caller (LoaderUtil).
 */
final class JarLoader implements LibraryLoader {

    @Override
    public boolean load(Context context, String path) {
        try {
            CollectorFactory factory = DynCollectorLoader.loadNcwFactory(new File(path), context);
            CollectorInterface collector = factory.createInstance();
            LoaderUtil.m_collector = collector;
            Collector.setInterface(collector, context);
            return true;
        } catch (CollectorException e) {
            Log.w("Smrs", "collector jar not loaded: " + path, e);
            return false;
        }
    }
}
