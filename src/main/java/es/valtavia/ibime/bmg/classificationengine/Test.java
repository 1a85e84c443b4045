/*
 * Builds a ClassificationServer and asks it for all classifier descriptions, then prints a
 * completion message; main only runs the constructor.
 */
package es.valtavia.ibime.bmg.classificationengine;

public class Test
{
	ClassificationServer classificationServer=null;
	
	public Test()
	{
		classificationServer=new ClassificationServer();
		
		// The returned array is discarded, so this call only exercises the configured data
		// framework's loading of the descriptions.
		classificationServer.getClassifiersDescriptions();
		
		System.out.println("end of the test");
	}
	
	public static void main(String[] args)
	{
		
		new Test();
		
	}

}
