package es.valtavia.ibime.bmg.classificationengine.classification;

import es.valtavia.ibime.bmg.classificationengine.classification.exceptions.ClassificationErrorException;
import es.valtavia.ibime.bmg.classificationengine.data.ClassifierDescription;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class Classifier {
	protected ClassifierDescription 	description;
	protected ClassifierDataFramework 	CDF;
	protected String					error 				= "unkwnown";
	protected boolean					iserror 			= false;
	protected int						actionsRunning;
	protected String 					name;
	protected Object					method;
	protected	List<ClassifierAction>	classifier_actions;
	/**
	 * Root for the input data and for every action output added later, so one action can read
	 * another's results.
	 */
	protected Feature					inputs 				= new Feature("inputs"); //root feature
	
	public Classifier (String classifierName){
		name = classifierName;
	}
	
	public Classifier (Object classifierMethod){
		method = classifierMethod;
	}
	
	/**
	 * Returns the output string, or an OUTPUT error element if an action failed or setup threw.
	 * ClassificationErrorException is rethrown instead.
	 */
	public String classifyFromXMLString(String input) throws ClassificationErrorException{
		String result = "";
		try {
			CDF = ClassifierDataFramework.getInstance(this);
			//Scan Input
			CDF.readInput(input);
			
			inputs.addChilds(CDF.getInput_data().getChilds());
			
			classifier_actions = new ArrayList<ClassifierAction>();
			
			//load the method for this classifier
        	if (method!=null){//method given to this classifier
        		CDF.readMethod(method);
        	} else {//method read by the data framework
        		CDF.readMethod();
        	}
			startActions();
			// This is a loop because the monitor is also notified by addInput. notifyError sets
			// the count to zero to end it.
			while (actionsRunning>0){
				waitForResults();
			}
			
			if (iserror){
				return "<OUTPUT>ERROR: "+error+"</OUTPUT>";
			} else {
				//Generate Output
				CDF.generateOutput();			
			}
		} catch (Exception e){
			if (e instanceof ClassificationErrorException){
				throw (ClassificationErrorException) e;
			} else{
				//Troubles loading Dataframework
				result = "<OUTPUT>ERROR: "+error+"</OUTPUT>";
				e.printStackTrace(); //log in server
				return result;
			}
		}
		return (String) CDF.getOutput();
	}
	
	/**
	 * Only a ClassificationInput is classified here. A String throws, and any other type gets the
	 * error element.
	 */
	public Object classify(Object input) throws ClassificationErrorException {
		if (input.getClass().equals(String.class)){
			throw new ClassificationErrorException("Please for classifying from an XML String input use method classifyFromXMLString(String input)");
		} else if (input.getClass().equals(ClassificationInput.class)) {
			try {
				CDF = ClassifierDataFramework.getInstance(this);
				//Scan Input
				CDF.readInput(input);
				CDF.classifier_name = name;
				
				inputs.addChilds(CDF.getInput_data().getChilds());
			
				classifier_actions = new ArrayList<ClassifierAction>();
				
				//load the method for this classifier
	        	if (method!=null){//method given to this classifier
	        		CDF.readMethod(method);
	        	} else {//method read by the data framework
	        		CDF.readMethod();
	        	}
	        	
	        	startActions();
				while (actionsRunning>0){
					waitForResults();
				}
				
				if (iserror){
					return "<OUTPUT>ERROR: "+error+"</OUTPUT>";
				} else {
					//Generate Output
					CDF.generateOutput();			
				}
			} catch (Exception e){
				e.printStackTrace(); //log in server
				return "<OUTPUT>ERROR: "+error+"</OUTPUT>";
			}
		} else {
			return "<OUTPUT>ERROR: "+error+"</OUTPUT>";
		}
		return CDF.getOutput();
	}
	
	private synchronized void waitForResults() throws Exception{
		// Also woken by notifyAll in addInput, so callers must re-check their condition. The count is
		// checked under the lock, so a finish between the caller's check and this wait is not lost.
		if (actionsRunning>0) wait();
	}

	private synchronized void finish(){
		notify();
	}
	
	private void startActions(){
		// The count is set before any thread starts, so an action that finishes early cannot have
		// its decrement overwritten.
		actionsRunning =classifier_actions.size();
		for (Iterator<ClassifierAction> iter=classifier_actions.iterator();iter.hasNext();){
			iter.next().startAction();
		}
	}

	
	/**
	 * Each action thread calls this on success, and the last one wakes the waiting classify call.
	 */
	protected synchronized void actionFinished(){
		actionsRunning--;
		if (actionsRunning<=0){
			finish();
		}
	}
	
	/**
	 * Interrupts every action and forces the count to zero so the waiting loop exits and error
	 * output is returned.
	 */
	protected void notifyError(){
		iserror = true;
		for (Iterator<ClassifierAction> iter=classifier_actions.iterator();iter.hasNext();){
			iter.next().interrupt();
		}
		actionsRunning = 0;
		finish();
	}
	
	protected boolean isError(){
		return iserror;
	}
	
	/**
	 * Blocks until some action adds key, an Output_ feature directly under the classifier's inputs,
	 * when one action needs another's output. Any other missing key can not come, so null is returned
	 * at once, as it is once an error has been flagged.
	 */
	protected synchronized Feature getInput (String key,Feature feature){
		while (!feature.containsKey(key)){
			if (iserror || feature!=inputs || !key.startsWith("Output_")){
				return null;
			}
			try {
				wait();
			} catch (InterruptedException e){};
		}
		return feature.getChild(key);
	}
	
	/**
	 * notifyAll wakes every thread blocked in getInput so each one re-checks its key.
	 */
	protected synchronized void  addInput(Feature feature){
		inputs.addChild(feature);
		notifyAll();
	}
	
	protected void addClassifierAction (ClassifierAction ca){
		classifier_actions.add(ca);
	}
	
	/**
	 * Keeps the first error: the actions that wait on a failed action's output fail after it.
	 */
	protected void setError (String error){
		if (!iserror) this.error = error;
	}
	
	protected Feature getInputFeatures(){
		return inputs;
	}
	
	protected Feature selectFeatures(Feature f_positions) throws Exception{		
		return selectFeatures(f_positions,inputs,new Feature("Result_Feature"));
	}
	
	/**
	 * Copies values chosen by f_positions out of f_inputs. Non-leaf nodes recurse by name, and
	 * leaf data are integer indexes into the matching input vector. Positions [0,2] over data
	 * [5.0,6.0,7.0] give [5.0,7.0].
	 */
	protected Feature selectFeatures(Feature f_positions, Feature f_inputs, Feature result_feature) throws Exception{
		List childs = f_positions.getChilds();
		for (Iterator iter=childs.iterator();iter.hasNext();){
			Feature f = (Feature) iter.next();
			if (!f.isLeaf()){
				Feature f_inputs_temp 	= getInput(f.getName(),f_inputs);
				Feature fnew	= new Feature(f.getName());
				result_feature.addChild(selectFeatures(f,f_inputs_temp,fnew));
			} else {
				try{
					Vector v_data 			= new Vector();
					Feature f_inputs_temp 	= getInput(f.getName(),f_inputs);
					Vector positions 		= f.getData();
					Vector inputs			= f_inputs_temp.getData(); 
					for (Iterator iterpos = positions.iterator();iterpos.hasNext();){
						Object o = inputs.get(((Integer) iterpos.next()).intValue());
						// Any failure in a leaf, such as a null value or an index out of range, is
						// rethrown as an error naming the variable.
						if (o==null) throw new Exception();
						v_data.add(o);
					}
					Feature fnew = new Feature(f.getName(),v_data);
					result_feature.addChild(fnew);
				} catch (Exception e){
					throw new Exception ("Error in variable "+f.getName());
				}
			}
		}
		return result_feature;
	}
}
