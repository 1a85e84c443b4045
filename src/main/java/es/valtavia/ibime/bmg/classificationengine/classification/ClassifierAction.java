/*
 * Runs one classification step on its own thread for a Classifier. getInstance finds the action
 * class from a package path built from action and type, pairs it with the matching data framework,
 * reads its configuration and binds the classifier. run selects input features, which may block on
 * another action's output, and flattens them. It then performs the action, publishes Output_<id>,
 * and reports completion or the error back to the classifier.
 */
package es.valtavia.ibime.bmg.classificationengine.classification;

import java.util.Vector;

public abstract class ClassifierAction extends Thread{
    protected String 						id;
    protected boolean 						finished = false;
    protected Vector<Object>				input;
    protected Feature 						inputFeatures;
    protected Feature						output;
    protected ClassifierActionDataFramework dataFramework;
    protected Classifier					classifier;
    protected Feature						selected_features;
    
    public static ClassifierAction getInstance(String action,String type,Object data, Classifier classifier) throws 		ClassNotFoundException,
																															InstantiationException,
																															IllegalAccessException,
																															Exception {
 		// For example, action "Filter" with type "Mean" loads
 		// ...classification.actions.filters.mean.MeanFilter.
 		String action_path = "es.valtavia.ibime.bmg.classificationengine.classification.actions."+action.toLowerCase()+"s."+type.toLowerCase()+"."+type+action;       		
 		ClassifierAction ca 				= (ClassifierAction) Class.forName(action_path).newInstance(); 
 		ClassifierActionDataFramework cadf 	= ClassifierActionDataFramework.getInstance(action_path);
 		// setUpDataFramework fills id, which startAction later uses as the thread name.
 		ca.setUpDataFramework(cadf,data);
 		ca.setClassifier(classifier);
 		return ca;
 	}
    
    protected void setUpDataFramework (ClassifierActionDataFramework cadf, Object data) { 
    	dataFramework 	= cadf;
        dataFramework.readData(data);
        id 				= dataFramework.getID();
    }
    
    protected void setClassifier(Classifier c) {
    	classifier = c;
    }
    
    public String getID(){
    	return id;
    }
    
    /**
     * Thread.start may be called only once per instance, so each action object runs at most once.
     */
    public void startAction(){
    	this.setName(id);
    	this.start();
    }

	public void run() {
		try {
			readData();
			inputFeatures 	= classifier.selectFeatures(dataFramework.getSelectedFeaturesRoot());
			input 			= inputFeatures.getTotalDataVector();
			// The Output_ prefix matters, because Classifier.getInput waits only for missing keys
			// with that prefix. Actions that select this output block until saveOutput publishes
			// it.
			output 			= new Feature("Output_"+getID());
			performAction();
			saveOutput();
			// Called after saveOutput, so the output is already visible to waiting actions when
			// the running count drops.
			classifier.actionFinished();
		} catch (Exception e) {
			// Any failure, including a selected variable missing from the inputs, is recorded as
			// the classifier's first error. The classifier then interrupts all actions and stops
			// waiting.
			System.out.println("Thread "+getID()+" finished "+e.getMessage()+"\n");
			e.printStackTrace();
			classifier.setError(e.getMessage());
			classifier.notifyError();
		}
	}

    /**
     * addInput wakes every thread blocked in getInput so that each can check its key again.
     */
    protected void saveOutput(){
    	classifier.addInput(output);
    }

    protected abstract void readData();

    protected abstract void performAction();
}
