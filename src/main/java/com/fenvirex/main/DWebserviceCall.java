/*
 * Calls a .NET SOAP 1.1 student service and turns its XML replies into maps keyed by field name.
 * Each public method builds a SoapObject for the named operation, adds its parameters, calls
 * SetEnvelope to wrap it, sends it, then parses the raw response text into a DOM and reads every
 * Data element. The fields request, envelope, androidHttpTransport and SOAP_ACTION are overwritten
 * on every call, so an instance holds only the state of its latest call, and request must be
 * assigned before SetEnvelope runs. Each method returns null when anything in the exchange or the
 * parsing throws.
 */
package com.fenvirex.main;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;
import org.ksoap2.transport.HttpTransportSE;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DWebserviceCall {

	/**
	 * The SOAP action is this namespace followed directly by the method name, with no separator
	 * added.
	 */
	String namespace = "http://tempuri.org/";
	String SOAP_ACTION;
	String coursesectionname;
	SoapSerializationEnvelope envelope;
	AndroidHttpTransport androidHttpTransport;
	 /**
	  * Endpoint read from the studentservice.url system property when the object is built, with a
	  * built-in default when the property is unset.
	  */
	 private String url=System.getProperty("studentservice.url", "http://203.0.113.25:81/studentservice.asmx?WSDL");
	 /**
	  * request is the operation of the current call; each public method assigns it before
	  * SetEnvelope reads it.
	  */
	 SoapObject request=null,objMessages = null;

	DWebserviceCall() {
	}

	/**
	 * Builds a SOAP 1.1 envelope with dotNet set, so ksoap2 encodes parameters the way .NET
	 * services expect, and binds the current request to it. Any exception is printed and
	 * swallowed, which leaves the fields from an earlier call in place.
	 */
	protected void SetEnvelope(){
        try{
            envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            androidHttpTransport = new AndroidHttpTransport(url);
            // With debug on, the transport keeps dumps of the request and response text.
            androidHttpTransport.debug = true;
            

        }catch(Exception e){
            System.out.println("Soap Exception---->>>"+ e.toString());
        }
    }

	   

	    /**
	     * Sends RollNo and returns one map per Data element with CourseSectionName, SubjectName,
	     * totalscale and FinalMarks; the list is empty when the reply has no properties and null
	     * on any exception.
	     */
	    public ArrayList<HashMap<String, String>> getStudentAssessment( String MethodName, String rollNo){

	    	ArrayList<HashMap<String, String>> sub_assessmentList = new ArrayList<HashMap<String, String>>();
	    	
	    	try{
	    	SOAP_ACTION = namespace + MethodName;
	    	
	    	request  = new SoapObject(namespace, MethodName);

	        // No type is set, so the value's String type decides how it is encoded.
	        PropertyInfo rollNo_pi = new PropertyInfo();
	        rollNo_pi.setName("RollNo");
	        rollNo_pi.setValue(rollNo);
	        
	        PropertyInfo Att_pi = new PropertyInfo();
	        Att_pi.setName("Att");
	        Att_pi.setType(boolean.class);
	        Att_pi.setValue(true);
	      
	        PropertyInfo Tut_pi = new PropertyInfo();
	        Tut_pi.setName("Tut");
	        Tut_pi.setType(boolean.class);
	        Tut_pi.setValue(false);
	        
	        
	        PropertyInfo Lab_pi = new PropertyInfo();
	        Lab_pi.setName("Lab");
	        Lab_pi.setType(boolean.class);
	        Lab_pi.setValue(false);

	        // RollNo is the only parameter added, so it is the only one the request carries.
	        request.addProperty(rollNo_pi);

	        //Now use the request to create the Envelope
	        SetEnvelope();
	        //Send the request
	    	androidHttpTransport.call(SOAP_ACTION, envelope);

	 	    // The same envelope is sent again through HttpTransportSE; its responseDump holds the
	 	    // raw reply text that is parsed below, while envelope.bodyIn supplies the property
	 	    // count.
	 	    HttpTransportSE httpTransport = new HttpTransportSE(url);
	 	    httpTransport.debug = true;
	 	    httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
	 	    httpTransport.call(SOAP_ACTION, envelope);
	 	    
	        //Read the response
	        SoapObject response = (SoapObject) envelope.bodyIn;
	         
	       // Number of top-level properties in the reply body; zero skips parsing, and the method
	       // then returns the empty list at its end.
	       int totalCount = response.getPropertyCount();
	       
	       String result = httpTransport.responseDump;
	       Log.d("XML data ",result);
	       // The raw XML is parsed instead of walking the SoapObject tree, so Data elements are
	       // found by tag name at any depth.
	       Document doc = XMLfunctions.XMLfromString(result);

			doc.getDocumentElement();
	       
	        System.out.println(totalCount);
	       if(totalCount > 0) {
	    			
	    			// Data elements come in document order, so each map's index in the list
	    			// matches that row's position in the reply.
	    			NodeList nodes = doc.getElementsByTagName("Data");

	    	        // looping through all Data nodes
	    	        for (int i = 0; i < nodes.getLength(); i++) {
	    	        	Node node = nodes.item(i);
	    	        	HashMap<String, String> sub_assessMap = new HashMap<String, String>();

	    				if (node.getNodeType() == Node.ELEMENT_NODE) {

	    					Element eElement = (Element) node;
	    					sub_assessMap.put("CourseSectionName", XMLfunctions.getValue(eElement, "CourseSectionName"));
	    					sub_assessMap.put("SubjectName", XMLfunctions.getValue(eElement, "SubjectName"));
	    					sub_assessMap.put("totalscale",XMLfunctions.getValue(eElement, "totalscale"));
	    					sub_assessMap.put("FinalMarks",XMLfunctions.getValue(eElement, "FinalMarks"));

	    					// adding HashList to ArrayList
	    					sub_assessmentList.add(sub_assessMap);
	    				}
	    	        }
	    	
	    	    return sub_assessmentList;

	    	
	       }
	}

	    catch (Exception e) {
	        Log.d("error:", e.toString());
	        return null;
	    }
	    return sub_assessmentList;
	    }
	    
	    /**
	     * Sends RollNo and MonthNo, for example month 9 as MonthNo 9, and returns one map per Data
	     * element; it is empty when the reply has no properties and null on any exception.
	     */
	    public ArrayList<HashMap<String, String>> getStudentAttendance( String MethodName, String rollNo, int month){

	    	ArrayList<HashMap<String, String>> sub_attList = new ArrayList<HashMap<String, String>>();
	    	
	    	try{
	    	SOAP_ACTION = namespace + MethodName;
	    	
	    	request  = new SoapObject(namespace, MethodName);

	        PropertyInfo rollNo_pi = new PropertyInfo();
	        rollNo_pi.setName("RollNo");
	        rollNo_pi.setValue(rollNo);
	        
	        
	        PropertyInfo month_pi = new PropertyInfo();
	        month_pi.setName("MonthNo");
	        // The explicit int type makes the month encode as an integer rather than as text.
	        month_pi.setType(int.class);
	        month_pi.setValue(month);

	        request.addProperty(rollNo_pi);
	        request.addProperty(month_pi);

	        //Now use the request to create the Envelope
	        SetEnvelope();
	        //Send the request
	    	androidHttpTransport.call(SOAP_ACTION, envelope);

	 	    HttpTransportSE httpTransport = new HttpTransportSE(url);
	 	    httpTransport.debug = true;
	 	    httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
	 	    httpTransport.call(SOAP_ACTION, envelope);
	 	    
	        //Read the response
	        SoapObject response = (SoapObject) envelope.bodyIn;
	         
	       int totalCount = response.getPropertyCount();
	       
	       String result = httpTransport.responseDump;
	       Log.d("XML data ",result);
	       Document doc = XMLfunctions.XMLfromString(result);

			doc.getDocumentElement();
	       
	        System.out.println(totalCount);
	       if(totalCount > 0) {
	    			
	    			NodeList nodes = doc.getElementsByTagName("Data");

	    	        // looping through all Data nodes
	    	        for (int i = 0; i < nodes.getLength(); i++) {
	    	        	Node node = nodes.item(i);
	    	        	HashMap<String, String> sub_attMap = new HashMap<String, String>();

	    				if (node.getNodeType() == Node.ELEMENT_NODE) {

	    					Element eElement = (Element) node;
	    					// The map keys repeat the tag names exactly; DDotNetWebServiceAtt
	    					// reads the rows by these same keys.
	    					sub_attMap.put("Obtn", XMLfunctions.getValue(eElement, "Obtn"));
	    					sub_attMap.put("Maximum", XMLfunctions.getValue(eElement, "Maximum"));
	    					sub_attMap.put("Name",XMLfunctions.getValue(eElement, "Name"));
	    					sub_attMap.put("CourseSectionName",XMLfunctions.getValue(eElement, "CourseSectionName"));

	    					// adding HashList to ArrayList
	    					sub_attList.add(sub_attMap);
	    				}
	    	        }
	    	
	    	    return sub_attList;

	    	
	       }
	}

	    catch (Exception e) {
	        Log.d("error:", e.toString());
	        return null;
	    }
	    return sub_attList;
	    }
	    
	    /**
	     * Returns a single untyped map. Every Data element writes the same three keys, so when
	     * there are several the last one's values remain; with two Data elements, for example, the
	     * second one's values are returned.
	     */
	    public HashMap getStudentCourse(String MethodName, String rollNo){

	    	HashMap courseDetails_hmap = new HashMap();
	    
	    	
	    	try{
	    	SOAP_ACTION = namespace + MethodName;
	    	
	    	request  = new SoapObject(namespace, MethodName);

	        PropertyInfo rollNo_pi = new PropertyInfo();
	        rollNo_pi.setName("RollNo");
	        rollNo_pi.setValue(rollNo);
	        
	    
	        request.addProperty(rollNo_pi);

	        //Now use the request to create the Envelope
	        SetEnvelope();
	        //Send the request
	    	androidHttpTransport.call(SOAP_ACTION, envelope);

	 	    HttpTransportSE httpTransport = new HttpTransportSE(url);
	 	    httpTransport.debug = true;
	 	    httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
	 	    httpTransport.call(SOAP_ACTION, envelope);
	 	    
	        //Read the response
	        SoapObject response = (SoapObject) envelope.bodyIn;
	        
	       int totalCount = response.getPropertyCount();
	       
	       String result = httpTransport.responseDump;
	       Log.d("XML data ",result);
	       Document doc = XMLfunctions.XMLfromString(result);
	       XMLfunctions.numResults(doc);
	      
				
	        System.out.println(totalCount);
	       if(totalCount > 0) {

   			
   			NodeList nodes = doc.getElementsByTagName("Data");

	        for (int i = 0; i < nodes.getLength(); i++) {
	      
	        	// getElementsByTagName returns only element nodes, so this cast always holds.
	        	Element e = (Element) nodes.item(i);
	        	XMLfunctions.getValue(e, "CourseSectionName");
   					
   					courseDetails_hmap.put("CourseSectionName", XMLfunctions.getValue(e, "CourseSectionName"));
   					courseDetails_hmap.put("RollNo", XMLfunctions.getValue(e, "RollNo"));
   					courseDetails_hmap.put("AcademiYear",XMLfunctions.getValue(e, "AcademiYear"));
	        }
	        return courseDetails_hmap;


	 }
	}

	    catch (Exception e) {
	        Log.d("error:", e.toString());
	        return null;
	    }
	    // Reached only when the reply has no properties, which gives an empty map.
	    return courseDetails_hmap;
	    }
	    
}
