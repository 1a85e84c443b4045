/*
 * Turns one classifier result into six label-and-value rows for display. The question row joins
 * the legends with " vs. ". The result row shows the legend with the highest probability as a
 * percentage. The algorithm, version and centre rows are fixed texts. The legend list must be at
 * least as long as the probability list.
 */
package com.solrevan.client.datos;

import com.google.gwt.i18n.client.NumberFormat;

import java.util.ArrayList;
import java.util.List;

/**
 *  Genera las filas de información que se muestran para el resultado de un clasificador
 * 
 *
 */
public class TestData {
	public static List<Stock> getStocks( ResultBeanTPB rb){
		List<Stock> stocks = new ArrayList<Stock>();		
		String leg=new String("");
		ArrayList<Integer> vi=new ArrayList<Integer>();
		int cont=rb.getProbabilities().size();
		// A third legend equal to "nulo" is left out of the question, so A, B, nulo gives "A vs.
		// B". The maximum search below still looks at all three entries.
		if(rb.getLegends().size()==3&&rb.getLegends().get(2).equals("nulo")){			
			cont=2;
		}
		for (int i=0;i<cont-1;i++){
			leg+=rb.getLegends().get(i)+" vs. ";
		}
		leg+=rb.getLegends().get(cont-1);
		//busca la probabilidad máxima y su leyenda
		Double max=0.00;
		String inf="";
		for(int i=0;i<rb.getProbabilities().size();i++){ 
			// The strict comparison keeps the first of tied maxima. If every probability is 0, inf
			// stays empty and max stays 0.
			if(max<rb.getProbabilities().get(i)){ max=rb.getProbabilities().get(i); inf=rb.getLegends().get(i);} 
		} 
		NumberFormat number = NumberFormat.getFormat("0.00");		
		stocks.add(new Stock("Nombre de clasificador:",rb.getClasificador()));
		stocks.add(new Stock("Questi&oacute;n:",leg));
		stocks.add(new Stock("Algoritmo de aprendizaje:","KNN"));
		stocks.add(new Stock("Versi&oacute;n:","001"));
		stocks.add(new Stock("Centro de desarrollo:","ITACA"));		
		// max is a fraction, so 0.8734 is shown as "87.34%" through the two-decimal format.
		stocks.add(new Stock("Resultado:",inf+": "+number.format(max*100)+"%"));
		return stocks;
	}
}
