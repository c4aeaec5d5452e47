package com.lanretro.ncwproxy.wrapper;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.lanretro.starmobile.ncw.interfaces.CollectorException;
import com.lanretro.starmobile.ncw_if.CollectorFactory;

import java.io.File;
import java.lang.reflect.Method;

/**
 * This class is responsible for loading a collector.
 * 
 */
public class DynCollectorLoader {
    
	private static final String LOG_TAG = "Smrs";
	
    private static final String ENTRY_POINT_CLASS = 
        "com.lanretro.smrs.collector.CollectorEntryPoint";
    
    private static final String ENTRY_POINT_METHOD = "getEngineFactory";
    
    private static final String DEX_DIR = "optimizedDex";
    
    /**
     * @param dexFile the dex file of the collector. The directory from
     *                      which this file is loaded must contain only the
     *                      collector's JAR files.
     * @return collector association factory
     * @throws CollectorException if the directory does not exist,
     *         contains no files, or could not be loaded for any reason.
     */
    public static CollectorFactory loadNcwFactory(File dexFile, Context appContext) throws CollectorException {
        Log.d(LOG_TAG, "Loading collector dex file from directory: " + dexFile.getParent());
        
        File dexDir = new File(dexFile.getParent());
        // getClassPath is called only for this log line, but its exceptions still abort loading
        // when the directory is missing or holds no JAR files.
        Log.d(LOG_TAG, "Creating class loader with classpath: " +
            getClassPath(dexDir));
        
        	// The primary loader's parent is the app class loader, so classes already visible to
        	// the app, including the shared collector interfaces, resolve the same way inside the
        	// collector.
        	ClassLoaderFactory classLoaderFactory = getClassLoaderFactory();
        	ClassLoader classLoader = 
            	classLoaderFactory.createClassLoader(dexFile.toString(), 
            				dexFile.getParent(), null, appContext.getClassLoader());
        
        CollectorFactory associationFactory = null;
        // Any failure in createFactory, including a collector that loads but cannot create an
        // instance, triggers the fallback. A failure of the fallback propagates unwrapped to the
        // caller.
        try {
        	associationFactory = createFactory(appContext, classLoader, dexDir);
        } catch(CollectorException e) {
        	// try the fallback classloader
        	ClassLoaderFactory fallback = getFallbackClassLoaderFactory();
        	if (fallback != null) {
    	      // The fallback loader's parent is the system class loader rather than the app
    	      // loader, so the cast to CollectorFactory in createFactory may fail if that
    	      // interface is only reachable through the app loader.
    	      classLoader = 
    	    	  fallback.createClassLoader(dexFile.toString(), 
    	        		dexFile.getParent(), null, ClassLoader.getSystemClassLoader());
    	      associationFactory = createFactory(appContext, classLoader, dexDir);
        	} else {
        		// had already tried both dex classloaders
        		throw e;
        	}
        }
        return associationFactory;
    }
    
    private static String getClassPath(File dexDir) throws CollectorException {
        if (dexDir.exists() && dexDir.isDirectory()) {
            // Get a list of JAR files in the directory. There must be at least
            // one JAR file, or this is an error.
            File[] jarFiles = dexDir.listFiles(new JarFileFilter());
            // A null listing, which File.listFiles returns on an I/O error, is not treated as
            // empty and yields an empty classpath instead of an exception.
            if ((jarFiles != null) && (jarFiles.length == 0)) {
                throw new CollectorException("No valid JAR files found in " +
                    "collector directory: " + dexDir.getAbsolutePath(), 
                    3);
            }
            
            StringBuffer classPathBuf = new StringBuffer();
            if (jarFiles != null) {
	            for (File jarFile : jarFiles) {
	                // Entries are joined with the platform path separator, for example
	                // "/d/a.jar:/d/b.jar"; no separator precedes the first entry.
	                if (classPathBuf.length() > 0) {
	                    classPathBuf.append(File.pathSeparatorChar);
	                }
	                classPathBuf.append(jarFile.getAbsolutePath());
	            }
            }
            
            return classPathBuf.toString();
        }
        throw new CollectorException("collector directory does not exist " + 
            "or is not a directory: " + dexDir.getAbsolutePath(), 
            3);
    }
    
    // On API level 11 the local dex class loader is used, otherwise the
    // built-in one
	private static ClassLoaderFactory getClassLoaderFactory() {
		ClassLoaderFactory classLoaderFactory;
		// Only API level 11 starts with the local loader, and getFallbackClassLoaderFactory must
		// stay in step with this check so that the same loader is never tried twice.
		if (android.os.Build.VERSION.SDK_INT == 11) {
			Log.d(LOG_TAG, "Using local dex class loader");
			classLoaderFactory = new LocalDexClassLoaderFactory();
		} else {
			Log.d(LOG_TAG, "Using built-in dex class loader");
			classLoaderFactory = new BuiltInClassLoaderFactory();
		}
		return classLoaderFactory;
	}

	// return the next classloader factory to try if the app classloader is
	// unable to load. 
	private static ClassLoaderFactory getFallbackClassLoaderFactory() {
		ClassLoaderFactory classLoaderFactory;
		if (android.os.Build.VERSION.SDK_INT == 11) {
			// Already tried Local one, nothing to fall back to
			Log.d(LOG_TAG, "Already tried local dex class loader, " + 
					"nothing to fall back to");
			classLoaderFactory = null;
		} else {
			Log.d(LOG_TAG, "Falling back to local dex class loader");
			classLoaderFactory = new LocalDexClassLoaderFactory();
		}
		return classLoaderFactory;
	}
    
    /**
     * Each method is looked up by the runtime class of each argument, so a method declared with a
     * supertype or primitive parameter is not found. A null element throws inside the try, and any
     * failure returns null after a warning.
     */
    public Object invokeStaticMethod(Object clsObj,String method, Object ...args) {
        Class clazz = (Class)clsObj;
        Class[] argTypes = null;
        Object ret = null;
        
        try
        {
            if(args != null)
            {   
                argTypes = new Class[args.length];
                for(int i=0;i<args.length;i++)
                argTypes[i] = args[i].getClass();
                Method md = clazz.getMethod(method, argTypes);
                ret = md.invoke(null, args);
            }
            else 
            {
                Method md = clazz.getMethod(method);
                ret = md.invoke(null);          
            }
        }
        catch (Exception e )
        {
            Log.w(LOG_TAG, "get exception:" + e);
        }
        
        return ret;
    }

    private static CollectorFactory createFactory(Context context, 
    		ClassLoader classLoader,
    		File dexDir) throws CollectorException {
    	CollectorFactory factory = null;
        try {
          // Load the collector entry point
          Log.d(LOG_TAG, "Loading external class: " + ENTRY_POINT_CLASS);
          Class<?> entryPointClass = classLoader.loadClass(ENTRY_POINT_CLASS);
    
          // Get the method the entry point
          Log.d(LOG_TAG, "Getting method: " + ENTRY_POINT_METHOD);
          Method entryPointMethod = entryPointClass.getMethod(ENTRY_POINT_METHOD,
          		Context.class);
          
          // Invoke the entry point method. A collector association
          // factory should be returned
          Log.d(LOG_TAG, "Calling method");
          factory = (CollectorFactory) entryPointMethod.invoke(null, context);
          // This call verifies the returned factory can actually produce an instance, so a broken
          // collector is rejected here and the fallback loader gets a chance.
          factory.createInstance();	// test if it is created
        } catch (ClassNotFoundException e) {
            throw wrapReflectionException(e, dexDir);
        } catch (SecurityException e) {
            throw wrapReflectionException(e, dexDir);
        } catch (ClassCastException e) {
            throw wrapReflectionException(e, dexDir);
        } catch (LinkageError e) {
            throw wrapReflectionException(e, dexDir);
        } catch (Exception e) {
            throw wrapReflectionException(e, dexDir);
        }
        
        return factory;
    }

	private static CollectorException wrapReflectionException(Throwable t,
        File dexDir) {
        return new CollectorException("Error loading or creating collector " +
            "from directory " + dexDir.getAbsolutePath(), 
            t,
            3);
    }
    
    /**
     * Depth first: a subdirectory's contents go before the subdirectory itself, since File.delete
     * fails on a non-empty directory. Stops at the first failure and leaves the remaining files in
     * place.
     */
    private static boolean deleteDirectoryContents(File directory) {
        File files[] = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    if (!deleteDirectoryContents(file)) {
                        return false;
                    }
                }
                if (!file.delete()) {
                    Log.w(LOG_TAG, "Failed to delete file: " + 
                        file.getAbsolutePath());
                    return false;
                }
            }
        }
        return true;
    }
}
