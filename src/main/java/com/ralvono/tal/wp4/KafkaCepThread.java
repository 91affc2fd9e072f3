/*
 * Consumes JSON records from a Kafka topic and parses each into a CepSchemaNew. When a record's
 * first datum carries all wanted metadata, it matches that datum against each metric group,
 * applies the group's aggregation rules and the thresholds, and POSTs the resulting parameters as
 * JSON to a callback URL if every applicable threshold passes. Bus host and topic are read from
 * Activator.m_dict when run begins. The loop runs while both TalEngine.AreWeRunning and m_active
 * are true, and m_paused keeps it polling but drops the records. Each record is handled inside one
 * try block, so any failure abandons the rest of that record and the loop moves on.
 */
package com.ralvono.tal.wp4;

import com.ralvono.kafka.cep.CepSchemaNew;
import com.ralvono.kafka.cep.DataDefinition;
import com.ralvono.kafka.cep.Datum;
import com.ralvono.tal.AggregationRule;
import com.ralvono.tal.Count;
import com.ralvono.tal.Output;
import com.ralvono.tal.Parameter;
import com.ralvono.tal.Period;
import com.ralvono.tal.Threshold;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.core.Response;

import org.apache.cxf.jaxrs.client.WebClient;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.serialization.StringDeserializer;

/**
 * The maps and lists are held by reference, so later changes by the caller are seen by the running
 * loop.
 */
public class KafkaCepThread extends Thread{
    /**
     * Wanted metadata entries. A record is processed only when analyzeKafkaCepRuleMetadata returns
     * as many entries as this map holds.
     */
    private final HashMap <String,String> m_metadata;    
    /**
     * Metric group name to a map of wanted key and expected value. An expected value of "null"
     * (any case) marks a key that may be missing from the record.
     */
    private final HashMap <String,HashMap<String,String>> m_metrics;    
    /**
     * URL that receives the JSON body by POST whenever the threshold verdict passes.
     */
    private final String m_callback;
    /**
     * Set false from another thread to end the loop after the current batch of records is handled.
     */
    public volatile boolean m_active;
    /**
     * While true, records are still polled but skipped.
     */
    public volatile boolean m_paused;
    private final String m_name;
    /**
     * Aggregation rules per metric group name. run looks up the name of every group in m_metrics
     * here.
     */
    HashMap <String,List<AggregationRule.RuleItem>> m_Rules;
    /**
     * Thresholds keyed by parameter name, applied to any delivered parameter with the same key.
     */
    HashMap <String,List<Threshold>> m_Thresholds;
    /**
     * A new thread starts active and unpaused; start() runs the consumer loop.
     */
    public KafkaCepThread (String name,HashMap <String,String> searchForMetadata,HashMap <String,HashMap<String,String>> searchFor,String callback,HashMap <String,List<AggregationRule.RuleItem>> lRules,HashMap <String,List<Threshold>> lThresholds) {        
    
        m_name = name;
        m_metadata = searchForMetadata;
        m_metrics = searchFor;        
        m_callback = callback;
        m_active = true;
        m_paused = false;
        m_Rules = lRules;
        m_Thresholds = lThresholds;
    }

    public void run() {
        
        // Settings are read once per run, so configuration updates made later do not reach a
        // running thread.
        String topicName = Activator.m_dict.get("KAFKA_CEP_TOPIC");
        Properties props = new Properties();
        System.out.println("Registering to *"+Activator.m_dict.get("KAFKA_BUS")+"*");
        Logger.getLogger(KafkaCepThread.class.getName()).log(Level.INFO,"Registering to *"+Activator.m_dict.get("KAFKA_BUS")+"*");

        // Port 9092 is appended, so KAFKA_BUS holds only the broker host.
        props.put("bootstrap.servers",Activator.m_dict.get("KAFKA_BUS")+":9092");
        // A fresh random group id per run makes each thread its own consumer group. It therefore
        // receives every record of the topic instead of sharing partitions with other threads.
        props.put("group.id", UUID.randomUUID().toString()+"_"+m_name);
        props.put("enable.auto.commit", "true");
        props.put("auto.commit.interval.ms", "1000");
        props.put("session.timeout.ms", "30000");
        props.put("key.deserializer", StringDeserializer.class.getName());    
        props.put("value.deserializer", StringDeserializer.class.getName());
        // With a new group and "latest" reset, consumption starts at the end of the topic, so only
        // records produced after subscribing are seen.
        props.put("auto.offset.reset","latest");
        // With no context class loader, the Kafka client loads the deserializer classes named
        // above through its own class loader.
        setContextClassLoader(null);

        KafkaConsumer<String, String> consumer = new KafkaConsumer<>(props);
        consumer.subscribe(Arrays.asList(topicName));
        System.out.println("Subscribed to topic *" + topicName+"*");
        Logger.getLogger(KafkaCepThread.class.getName()).log(Level.INFO,"Subscribed to topic *" + topicName+"*");

        System.out.println(TalEngine.AreWeRunning+" "+m_active);
        Logger.getLogger(KafkaCepThread.class.getName()).log(Level.INFO,TalEngine.AreWeRunning+" "+m_active);

        // Both flags are rechecked after each batch, so a stop takes effect after at most one 500
        // ms poll plus the handling of the records it returned.
        while ( (TalEngine.AreWeRunning) && (m_active)) {
            ConsumerRecords<String, String> records = consumer.poll(500);
            // Paused batches are discarded, not deferred. Auto commit still advances past them, so
            // they are not delivered again.
            if (m_paused) continue;
            for (ConsumerRecord<String, String> record : records) {
                Logger.getLogger(KafkaCepThread.class.getName()).log(Level.INFO,record.value());
                // print the offset,key and value for the consumer records.
                System.out.printf("offset = %d, key = %s,  partition = %d, value = %s\n", 
                    record.offset(), record.key(),record.partition(), record.value());

                try {
                    // Collects the data-definition properties whose value is a JSON array. They
                    // are expanded per element below instead of being delivered whole.
                    HashMap<String, Object> arrayedInfo = new HashMap<String, Object>();
                    ObjectMapper mapper = new ObjectMapper();
                    // Only the first Datum is used. An empty data collection yields a null element
                    // here, the next call throws, and the catch skips the record.
                    CepSchemaNew kafkaOut = mapper.readValue(record.value().getBytes(), CepSchemaNew.class);
                    DataDefinition df = kafkaOut.getData().toArray(new Datum[1])[0].getDataDefinition();
                    String alarmID = kafkaOut.getData().toArray(new Datum[1])[0].getResourceDescription().getAlarmID();
                    // Concatenation turns the timestamp into text, so a null timestamp becomes
                    // "null".
                    String timestamp = kafkaOut.getData().toArray(new Datum[1])[0].getTimestamp()+"";
                    // Kept when no additional property is named serviceid in any letter case.
                    String serviceid = "Not Found";
                    // These settings only shape the logged JSON, since the record was already
                    // read.
                    mapper.enable(SerializationFeature.INDENT_OUTPUT);
                    mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

                    System.out.println(mapper.writeValueAsString(df));
                    Logger.getLogger(KafkaCepThread.class.getName()).log(Level.INFO,mapper.writeValueAsString(df));
                    for (String key:df.getAdditionalProperties().keySet()) {
                        if (key.equalsIgnoreCase("serviceid")) {
                            // If several keys match ignoring case, such as "serviceId" and
                            // "SERVICEID", the one visited last wins.
                            serviceid = df.getAdditionalProperties().get(key).toString();
                        }

                        // Exact class-name match: Jackson binds untyped JSON arrays to ArrayList,
                        // but other List types are not treated as arrays. A null property value
                        // throws at getClass, and the record is skipped.
                        if (df.getAdditionalProperties().get(key).getClass().getName().equalsIgnoreCase("java.util.ArrayList")) {
                            System.out.println(key+" "+df.getAdditionalProperties().get(key).getClass().getName());
                            Logger.getLogger(KafkaCepThread.class.getName()).log(Level.INFO,key+" marked as array "+df.getAdditionalProperties().get(key).getClass().getName());

                            System.out.println(key+" marked as array "+df.getAdditionalProperties().get(key).getClass().getName() );                            
                            arrayedInfo.put(key, df.getAdditionalProperties().get(key));
                        }
                    }

                    HashMap<String, Object> searchForFilledMetadata = TalAnalyserOnArray.analyzeKafkaCepRuleMetadata(m_metadata,kafkaOut.getData().toArray(new Datum[1])[0]);
                    for (String keyToSearch: searchForFilledMetadata.keySet()) {
                        System.out.println(keyToSearch+" : "+searchForFilledMetadata.get(keyToSearch));
                    }
                    // Example: with 3 wanted metadata entries and only 2 found, the record
                    // produces nothing for any group.
                    if (m_metadata.size() == searchForFilledMetadata.size()) {
                        // Each metric group is evaluated on its own, so one record can lead to a
                        // POST for several groups.
                        for (String key :m_metrics.keySet()) {
                            System.out.println("Analyzing Metric Group : "+key );
                            HashMap<String, Object> searchForFilled = TalAnalyserOnArray.analyzeKafkaCepOut(m_metrics.get(key),kafkaOut.getData().toArray(new Datum[1])[0]);
                            System.out.println("Waiting: "+m_metrics.get(key).size() +" found: "+searchForFilled.size());
                           
                            // Missing keys whose expected value is "null" are filled with the text
                            // "null" so they count as found. Example: wanted {a:"5", b:"null"} and
                            // a record with only a gives {a, b:"null"}, size 2 of 2.
                            for (String sKey: m_metrics.get(key).keySet()) {
                                if ((!searchForFilled.containsKey(sKey)) && (m_metrics.get(key).get(sKey).equalsIgnoreCase("null") ) ) {
                                    searchForFilled.put(sKey, "null");
                                }
                            }
                            System.out.println("Now Waiting: "+m_metrics.get(key).size() +" found: "+searchForFilled.size());

                            // This size check and the next one only log which keys differ; they do
                            // not change what is delivered.
                            if (m_metrics.get(key).size() < searchForFilled.size()) {
                                for (String sF :searchForFilled.keySet()) {                                
                                    if (!m_metrics.get(key).containsKey(sF)) {
                                        System.out.println(sF+" not found" );
                                    }
                                }
                            }
                            
                            if (m_metrics.get(key).size() > searchForFilled.size()) {
                                for (String sF :m_metrics.get(key).keySet()) {                                
                                    if (!searchForFilled.containsKey(sF)) {
                                        System.out.println(sF+" not found");
                                    }
                                }
                            }
                            
                            for (String keyToSearch: searchForFilled.keySet()) {
                                System.out.println(keyToSearch+" : "+searchForFilled.get(keyToSearch));
                            }

                            // The group is delivered only when the found count equals the wanted
                            // count.
                            if (m_metrics.get(key).size() == searchForFilled.size()) {
                                // Values are turned into text with toString. Keys that hold arrays
                                // are left out here and added per element below.
                                HashMap<String, Object> deliveredParams = new HashMap<String, Object>();
                                for (String keyToDeliver : searchForFilled.keySet()) {
                                    if (!arrayedInfo.containsKey(keyToDeliver))
                                        deliveredParams.put(keyToDeliver,searchForFilled.get(keyToDeliver).toString());
                                }
                                // This branch runs rules, thresholds and the POST once per element
                                // of each arrayed property. deliveredParams is not cleared between
                                // elements, so entries written for an earlier element are still
                                // present for later ones.
                                if (!arrayedInfo.isEmpty()) {
                                    for (String arrayedKey : arrayedInfo.keySet()) {
                                        // A blank placeholder keeps the array's own key present
                                        // even when its elements expand into suffixed keys.
                                        deliveredParams.put(arrayedKey, " ");
                                        ArrayList  arrayListFromCEP  = (ArrayList) arrayedInfo.get(arrayedKey);

                                        for (Object obj : arrayListFromCEP.toArray() ) {
                                            // A nested list spreads into indexed keys. Example:
                                            // key "cpu" with element [7, 9] gives cpu_0=7 and
                                            // cpu_1=9.
                                            if (obj.getClass().getName().equalsIgnoreCase("java.util.ArrayList")) {                                               
                                                ArrayList arrayListFromCEPInternal = (ArrayList) obj;
                                                int index = 0;
                                                for (Object objInt : arrayListFromCEPInternal.toArray() ) {
                                                    deliveredParams.put(arrayedKey+"_"+index, objInt);
                                                    index++;
                                                }
                                            } else
                                            if (obj instanceof HashMap) {
                                                HashMap<String,Object> mapFromCEPInternal = (HashMap ) obj;
                                                for (String internalKey : mapFromCEPInternal.keySet() ) {
                                                    deliveredParams.put(arrayedKey+"_"+internalKey, mapFromCEPInternal.get(internalKey));
                                                }
                                            } else {
                                                // A scalar element replaces the placeholder under
                                                // the array key itself.
                                                deliveredParams.put(arrayedKey, obj);
                                            }

                                            // Written after the element's values, these three
                                            // fields overwrite any same-named keys the element
                                            // produced.
                                            deliveredParams.put("AlarmID", alarmID);
                                            deliveredParams.put("Timestamp", timestamp);
                                            deliveredParams.put("ServiceID", serviceid);

                                            // m_Rules must have an entry for every metric group.
                                            if ( (m_Rules.get(key).size() >= 1) ) {

                                              // Rule items run in list order and share
                                              // deliveredParams, so a later item can read keys
                                              // that an earlier item wrote.
                                              for (AggregationRule.RuleItem rIt:m_Rules.get(key) ) {
                                                    if (rIt.getCount() != null) {
                                                        System.out.println("CHECKING COUNT");
                                                        for (Count cnt : rIt.getCount()) {
                                                            System.out.println("DURATION "+cnt.getPeriod().get(0)
                                                                    .getDuration().toGregorianCalendar(TimeZone.getTimeZone("GMT"),
                                                                            null, null).getTimeInMillis());
                                                            
                                                            // Only counts whose first period converts to a
                                                            // duration of 0 ms act on the parameters; counts
                                                            // with any other duration are passed over here.
                                                            if (cnt.getPeriod().get(0)
                                                                    .getDuration().toGregorianCalendar(TimeZone.getTimeZone("GMT"),
                                                                            null, null).getTimeInMillis() == 0 ) {

                                                                // A count parameter matches when its name is a
                                                                // delivered key whose text equals its value,
                                                                // ignoring case. Each match writes the count's first
                                                                // output again.
                                                                for (Parameter par : cnt.getParameter()) {
                                                                    if ( (par.getValue() != null) && ( deliveredParams.containsKey(par.getName())) &&
                                                                            (deliveredParams.get(par.getName()).toString().equalsIgnoreCase(par.getValue()) )) {
                                                                        for (Parameter parOut : cnt.getOutput().get(0).getParameter()) {
                                                                            // An output with no value is set to "1". A value
                                                                            // naming a delivered key copies that key's value;
                                                                            // otherwise the value itself is stored. Example:
                                                                            // output {name:"alarm", value:"AlarmID"} stores the
                                                                            // record's alarm id under "alarm".
                                                                            if (parOut.getValue() == null)
                                                                                deliveredParams.put(parOut.getName(), "1");
                                                                            else
                                                                            if (deliveredParams.containsKey(parOut.getValue())) {
                                                                                deliveredParams.put(parOut.getName(), deliveredParams.get(parOut.getValue()));
                                                                            } else {
                                                                                deliveredParams.put(parOut.getName(), parOut.getValue());                                                                    
                                                                            }
                                                                        }

                                                                    }
                                                                }
                                                            }
                                                        }                                                    
                                                    }
                                                    if (rIt.getOutput() != null) {
                                                        System.out.println("CHECKING OUTPUT");
                                                        // Output parameters copy an existing key's value to
                                                        // a new name. Unlike count outputs there is no
                                                        // literal fallback, so a value that names no
                                                        // delivered key adds nothing.
                                                        for (Output _out : rIt.getOutput()) {
                                                            for (Parameter par : _out.getParameter()) {
                                                                System.out.println(par.getValue()+" "+par.getName());
                                                                if (par.getValue() != null) {
                                                                    if (deliveredParams.containsKey(par.getValue())) {
                                                                        deliveredParams.put(par.getName(), deliveredParams.get(par.getValue()));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }                                                   
                                              }

                                            }

                                            // The verdict is the AND of every threshold attached
                                            // to a key present in deliveredParams. When no threshold
                                            // applies, it stays true and the parameters are sent.
                                            boolean verdict = true;
                                            boolean inited = false;
                                            // Keys added by the rules above are included, so rule
                                            // outputs can be subject to thresholds.
                                            for (String txKey: deliveredParams.keySet()) {
                                                if (m_Thresholds.containsKey(txKey)) {
                                                    for (Threshold thres: m_Thresholds.get(txKey)) {
                                                        boolean localverdict = false;
                                                        // The level is parsed on every check. A non-numeric
                                                        // level throws NumberFormatException and ends this
                                                        // record.
                                                        double level = Double.parseDouble(thres.getLevel().getParameter().getValue());
                                                        // The value's text must be a number: an array element
                                                        // is a String or a Number. Other text throws and ends
                                                        // processing of this record.
                                                        double value = Double.parseDouble( deliveredParams.get(txKey).toString() );

                                                        // The level is the left operand, so each case reads
                                                        // as value against level. Example: level 80 and
                                                        // value 85 pass MORE and MORE_OR_EQUAL and fail
                                                        // LESS, LESS_OR_EQUAL and EQUAL. EQUAL uses exact
                                                        // double equality.
                                                        switch (thres.getComparison()) {
                                                            case EQUAL:
                                                                localverdict = ( level == value );
                                                            break;
                                                            case LESS_OR_EQUAL:
                                                                localverdict = ( level >= value );
                                                            break;
                                                            case MORE:
                                                                localverdict = ( level < value );
                                                            break;
                                                            case LESS:
                                                                localverdict = ( level > value );
                                                            break;
                                                            case MORE_OR_EQUAL:
                                                                localverdict = ( level <= value );
                                                            break;
                                                        }
                                                        if (!inited) {
                                                            verdict = localverdict;
                                                            inited = true;
                                                        } else {
                                                            verdict = verdict && localverdict;
                                                        }
                                                    }
                                                }
                                            }
                                            // In this branch one POST is made per array element
                                            // that passes, not one per record.
                                            if (verdict) {
                                                ObjectMapper deliveryMapper = new ObjectMapper();
                                                deliveryMapper.enable(SerializationFeature.INDENT_OUTPUT);
                                                deliveryMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

                                                System.out.println(deliveryMapper.writeValueAsString(deliveredParams));
                                                Logger.getLogger(KafkaCepThread.class.getName()).log(Level.INFO,deliveryMapper.writeValueAsString(deliveredParams));

                                                String deliveryBody = deliveryMapper.writeValueAsString(deliveredParams);

                                                // A new client is created for each delivery and
                                                // closed after the response. The status is only
                                                // logged, so a failed POST is neither retried nor
                                                // reported back.
                                                WebClient client = WebClient.create(m_callback, Collections.singletonList(new JacksonJsonProvider()));
                                                Response res = client.accept("application/json").type("application/json").
                                                    post(deliveryBody);                                            
                                                System.out.println(res.toString());
                                                Logger.getLogger(KafkaCepThread.class.getName()).log(Level.INFO,res.getStatus()+" "+res.getStatusInfo().getReasonPhrase());
                                                res.close();
                                                client.close();
                                            } else {
                                                Logger.getLogger(KafkaCepThread.class.getName()).log(Level.INFO,"Threshold failed");
                                            }
                                        }
                                    }
                                } else {                                    
                                    // The three record fields go in before the rules run, so rule
                                    // parameters and outputs can refer to them.
                                    deliveredParams.put("AlarmID", alarmID);
                                    deliveredParams.put("Timestamp", timestamp);
                                    deliveredParams.put("ServiceID", serviceid);

                                    Logger.getLogger(KafkaCepThread.class.getName()).log(Level.INFO,"Checking Rules for "+key+" "+m_Rules.get(key).size());
                                    if (m_Rules.get(key).size() >= 1 ) {
                                        
                                        
                                        // Same rule handling as the array branch, applied once to
                                        // the group's whole parameter map.
                                        for (AggregationRule.RuleItem rIt:m_Rules.get(key) ) {
                                            if (rIt.getCount() != null) {
                                                Logger.getLogger(KafkaCepThread.class.getName()).log(Level.INFO,"CHECKING COUNT");
                                                for (Count cnt : rIt.getCount()) {
                                                    Logger.getLogger(KafkaCepThread.class.getName()).log(Level.INFO,"DURATION "+cnt.getPeriod().get(0)
                                                            .getDuration().toGregorianCalendar(TimeZone.getTimeZone("GMT"),
                                                                    null, null).getTimeInMillis());
                                                    
                                                    if (cnt.getPeriod().get(0)
                                                            .getDuration().toGregorianCalendar(TimeZone.getTimeZone("GMT"),
                                                                    null, null).getTimeInMillis() == 0 ) {
                                                        
                                                        for (Parameter par : cnt.getParameter()) {
                                                            if ( (par.getValue() != null) && ( deliveredParams.containsKey(par.getName())) && 
                                                                    (deliveredParams.get(par.getName()).toString().equalsIgnoreCase(par.getValue()) )) {
                                                                for (Parameter parOut : cnt.getOutput().get(0).getParameter()) {
                                                                    if (parOut.getValue() == null)
                                                                        deliveredParams.put(parOut.getName(), "1");
                                                                    else
                                                                    if (deliveredParams.containsKey(parOut.getValue())) {
                                                                        deliveredParams.put(parOut.getName(), deliveredParams.get(parOut.getValue()));
                                                                    } else {
                                                                        deliveredParams.put(parOut.getName(), parOut.getValue());                                                                    
                                                                    }
                                                                }
                                                                
                                                            }
                                                        }
                                                    }
                                                }                                                    
                                            }

                                            if (rIt.getOutput() != null) {
                                                Logger.getLogger(KafkaCepThread.class.getName()).log(Level.INFO,"CHECKING OUTPUT");
                                                for (Output _out : rIt.getOutput()) {
                                                    for (Parameter par : _out.getParameter()) {
                                                        Logger.getLogger(KafkaCepThread.class.getName()).log(Level.INFO,par.getValue()+" "+par.getName());
                                                        if (par.getValue() != null) {
                                                            if (deliveredParams.containsKey(par.getValue())) {
                                                                deliveredParams.put(par.getName(), deliveredParams.get(par.getValue()));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // Same AND of every applicable threshold as above. With no
                                    // matching key the parameters are delivered.
                                    boolean verdict = true;
                                    boolean inited = false;
                                    for (String txKey: deliveredParams.keySet()) {
                                        if (m_Thresholds.containsKey(txKey)) {
                                            for (Threshold thres: m_Thresholds.get(txKey)) {
                                                boolean localverdict = false;
                                                double level = Double.parseDouble(thres.getLevel().getParameter().getValue());
                                                // In this branch every value is a String: either
                                                // toString text, the record fields or rule text. The
                                                // cast therefore holds, but non-numeric text throws
                                                // and skips this record's remaining groups.
                                                double value = Double.parseDouble( (String) deliveredParams.get(txKey) );

                                                // Same mapping as the array branch: for example,
                                                // LESS_OR_EQUAL passes when the value is at most the
                                                // level.
                                                switch (thres.getComparison()) {
                                                    case EQUAL:
                                                        localverdict = ( level == value );
                                                    break;
                                                    case LESS_OR_EQUAL:
                                                        localverdict = ( level >= value );
                                                    break;
                                                    case MORE:
                                                        localverdict = ( level < value );
                                                    break;
                                                    case LESS:
                                                        localverdict = ( level > value );
                                                    break;
                                                    case MORE_OR_EQUAL:
                                                        localverdict = ( level <= value );
                                                    break;
                                                }
                                                if (!inited) {
                                                    verdict = localverdict;
                                                    inited = true;
                                                } else {
                                                    verdict = verdict && localverdict;
                                                }
                                            }
                                        }
                                    }  
                                    // Passing parameters are serialized with indentation and sent
                                    // as a single POST for this group.
                                    if (verdict) {
                                        ObjectMapper deliveryMapper = new ObjectMapper();
                                        deliveryMapper.enable(SerializationFeature.INDENT_OUTPUT);
                                        deliveryMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

                                        System.out.println(deliveryMapper.writeValueAsString(deliveredParams));
                                        Logger.getLogger(KafkaCepThread.class.getName()).log(Level.INFO,deliveryMapper.writeValueAsString(deliveredParams));


                                        String deliveryBody = deliveryMapper.writeValueAsString(deliveredParams);

                                        WebClient client = WebClient.create(m_callback, Collections.singletonList(new JacksonJsonProvider()));
                                        Response res = client.accept("application/json").type("application/json").
                                            post(deliveryBody);                   
                                        System.out.println(res.toString());
                                        Logger.getLogger(KafkaCepThread.class.getName()).log(Level.INFO,res.getStatus()+" "+res.getStatusInfo().getReasonPhrase());
                                        res.close();
                                        client.close();
                                    } else {
                                        Logger.getLogger(KafkaCepThread.class.getName()).log(Level.INFO,"Threshold failed");
                                    }
                                }

                            }
                        }

                    } // all or nothing
                } catch (Exception error) {
                    // The failure is printed and the loop continues with the next record. Offsets
                    // are still auto-committed, so the failed record is not read again.
                    error.printStackTrace();
                }
            }
        }

        // Reached only after a flag ends the loop. Closing releases the consumer's group
        // membership and network resources.
        consumer.unsubscribe();        
        consumer.close();
        System.out.println("Kafka Listener Exits");
        Logger.getLogger(KafkaCepThread.class.getName()).log(Level.INFO,"Kafka Listener Exits");
    }
}
