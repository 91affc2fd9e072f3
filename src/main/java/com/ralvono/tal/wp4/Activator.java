/*
 * Starts and stops the engine as an OSGi bundle. On start it registers a Config Admin
 * ManagedService under a fixed PID, whose updates rebuild the static m_dict settings map. It then
 * sets TalEngine's running flag, creates a TalEngine and publishes it as a JAX-RS service bean
 * with a Jackson JSON provider. On stop it destroys that REST server, clears the running flag that
 * listener loops such as KafkaCepThread check, waits one second and drops the engine. m_dict is
 * the shared settings map those listeners read for their Kafka bus and topic.
 */
package com.ralvono.tal.wp4;

import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.cxf.endpoint.Server;
import org.apache.cxf.jaxrs.JAXRSServerFactoryBean;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.cm.ManagedService;

/**
 * An activator, called upon bundle start and stop so as to
 * register our bundle's services to the platform's underlying
 * OSGi framework.
 */
public class Activator implements BundleActivator {

    /**
     * PID that ties the ManagedService to its stored configuration, so Config Admin delivers that
     * configuration to ConfigUpdater.
     */
    private static final String CONFIG_PID = "TALENGINE";
    private ServiceRegistration serviceReg;
        
    /**
     * Latest configuration as plain strings, replaced as a whole on each update and never edited
     * in place. It is volatile so reader threads see the newest map, and it stays null until the
     * first non-null update.
     */
    public static volatile HashMap <String,String> m_dict = null;    
    public BundleContext m_context;
    TalEngine m_engine;
    Server m_server;
    
    /**
     * Rebuilds the settings map from each Config Admin callback for CONFIG_PID.
     */
    private final class ConfigUpdater implements ManagedService {

        @Override
        public void updated(Dictionary config) {            
            
            // Config Admin passes null while no configuration is stored for the PID.
            if (config == null) return;
            HashMap <String,String> dict = new HashMap <String, String>();
            Enumeration <String> enumerKey = config.keys();
            while(enumerKey.hasMoreElements()) {
                
                String key = enumerKey.nextElement(); // get a key
                System.out.println(key + "  : "+(String) config.get(key));
                Logger.getLogger(Activator.class.getName()).log(Level.INFO,key + "  : "+(String) config.get(key));

                // Values are cast to String here and in the log lines above. A non-string property
                // value throws ClassCastException, and m_dict then keeps its previous map.
                dict.put(key, (String) config.get(key));
            }
            // Published only once filled, so a starting thread never sees a partial map.
            m_dict = dict;
        }

    }

    @Override
    public void start(BundleContext context) throws Exception {

        Hashtable<String, Object> properties = new Hashtable<String, Object>();
        properties.put("service.pid", CONFIG_PID);
        // Registering with service.pid makes Config Admin call updated with the stored
        // configuration for that PID, or with null when none exists.
        serviceReg = context.registerService(ManagedService.class.getName(), new ConfigUpdater(), properties);
        
        // Static flag read by KafkaCepThread on every loop pass; it is set before the engine
        // exists.
        TalEngine.AreWeRunning = true;
        m_engine = new TalEngine();
        System.out.println("Started TAL-WP4 ENGINE!");
        Logger.getLogger(Activator.class.getName()).log(Level.INFO,"Started TAL-WP4 ENGINE!");
        
        m_context = context;
        // Create a JAXRS Server
        try {
            JAXRSServerFactoryBean sf = new JAXRSServerFactoryBean();        
            ArrayList lst = new ArrayList();
            lst.add(m_engine);
            // The one engine instance is the only resource bean, so every request to the endpoint
            // shares its state.
            sf.setServiceBeans(lst);
            sf.setProvider(new JacksonJsonProvider());
            sf.setAddress("http://0.0.0.0:18184/tal/engine");
            // create() starts serving; the handle is kept so stop can destroy it.
            m_server = sf.create();
            
        } catch ( Exception error) {
            // The bundle fails to start when its REST server can't be created.
            throw error;

        }
    }

    @Override
    public void stop(BundleContext context) {

        // The endpoint goes first, so no new REST calls reach the engine while it winds down.
        m_server.destroy();
        
        // Listener loops leave once they see this flag false.
        TalEngine.AreWeRunning = false;
        try {
            // Gives listener threads time to notice the flag; each waits up to 500 ms in poll
            // before rechecking it.
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
            Logger.getLogger(Activator.class.getName()).log(Level.SEVERE, null, ex);
        }
                
        m_engine = null;
        System.out.println("Stopped TAL-WP4 ENGINE");
        Logger.getLogger(Activator.class.getName()).log(Level.INFO,"Stopped TAL-WP4 ENGINE");
        
    }

}
