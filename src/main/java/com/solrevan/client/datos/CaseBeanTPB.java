/*
 * Holds one record of clinical and imaging attributes, and stores every attribute as a string. The
 * full constructor takes the identifier, age and size as text and every other attribute as an int,
 * which it turns into decimal text. The no-argument constructor leaves every field null. Every
 * getter except getCaseID returns its value wrapped in a new one-element ArrayList<Object>, so
 * callers get a list rather than a plain string.
 */
package com.solrevan.client.datos;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *  Estructura de clases del caso incompleto suministrado para clasificación delos tumores de partes blandas
 * 
 *
 */
public class CaseBeanTPB implements Serializable{
	/**
	 * Fixed stream version for Java serialization, which the class takes part in through
	 * Serializable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Identificador del caso
	 */
	private String caseID;
	/**
	 * Edad del paciente
	 */
	private String age;
	/**
	 * These fields are Strings even when they are supplied as ints, and no field has a setter, so
	 * the full constructor is the only way to fill them.
	 */
	private String clinical_presentation;
	private String localization;
	private String size;
	private String shape;
	private String t1_hyperitense_tracts;
	private String t1_signal_intensity;
	private String t2_signal_intensity;
	private String margins;
	private String homogeneity;
	private String edema;
	private String multiplicity;
	private String target_appearance;
	private String dependence;	
	private String mulcular_atrophy;
	private String calcification;
	private String vessels;
	private String intratumorral_hemorrhage;
	private String fat;
	private String fibrosis;
	private String fascial_relationship;
	private String bone_alteration;
	private String lesion_character;
	
	/**
	 * Constructor de clase sin atributos
	 */
	public CaseBeanTPB(){
		
	}
	/**
	 * Callers must pass arguments in exactly this order. Twenty-one of the twenty-four parameters
	 * are ints, so swapping two of them compiles without error and stores the values in the wrong
	 * fields.
	 */
	public CaseBeanTPB(String classifier, String age, int clinical_presentation, int localization, String size, int shape,
					int t1_hyperitense_tracts, int t1_signal_intensity, int t2_signal_intensity, 	
					int margins, int homogeneity, int edema, int multiplicity, int target_appearance, 
					int dependence, int mulcular_atrophy, int calcification,	int vessels, int intratumorral_hemorrhage,					
					int fat, int fibrosis, int fascial_relationship, int bone_alteration, int lesion_character){		
		 
				// The record identifier comes from the parameter named classifier.
				this.caseID=classifier;
				// age and size are kept as given, so they may be null or any text. The int-derived
				// fields are never null after this constructor runs.
				this.age= age;
				// String.valueOf on an int gives its decimal form: 3 becomes "3" and -1 becomes
				// "-1".
				this.clinical_presentation= String.valueOf(clinical_presentation);
				this.localization= String.valueOf(localization);
				this.size= size;
				this.shape= String.valueOf(shape);
				this.t1_hyperitense_tracts= String.valueOf(t1_hyperitense_tracts);
				this.t1_signal_intensity= String.valueOf(t1_signal_intensity);
				this.t2_signal_intensity= String.valueOf(t2_signal_intensity);	
				this.margins= String.valueOf(margins);
				this.homogeneity= String.valueOf(homogeneity);
				this.edema= String.valueOf(edema);
				this.multiplicity= String.valueOf(multiplicity);
				this.target_appearance= String.valueOf(target_appearance);
				this.dependence= String.valueOf(dependence);	
				this.mulcular_atrophy= String.valueOf(mulcular_atrophy);  
				this.calcification= String.valueOf(calcification);
				this.vessels= String.valueOf(vessels);
				this.intratumorral_hemorrhage= String.valueOf(intratumorral_hemorrhage);					
				this.fat= String.valueOf(fat);
				this.fibrosis= String.valueOf(fibrosis);
				this.fascial_relationship= String.valueOf(fascial_relationship);
				this.bone_alteration= String.valueOf(bone_alteration);
				this.lesion_character= String.valueOf(lesion_character);
	}	
	/**
	 * Indica el identificador del caso
	 */
	public String getCaseID() {
		// This is the only getter that returns a plain String; it is null when the no-argument
		// constructor was used.
		return caseID;
	}
	/**
	 * Devuelve la edad del paciente
	 */
	public ArrayList<Object> getAge() {
		// A fresh list is built on every call, so a caller that changes it does not touch this
		// object. If the field is null, the list holds one null element rather than being empty.
		ArrayList<Object> s=new ArrayList<Object>();
		s.add(age);
		return s;
	}
	/**
	 * Same pattern as getAge: a new one-element list on each call.
	 */
	public ArrayList<Object> getClinical_presentation() {
		ArrayList<Object> s=new ArrayList<Object>();
		s.add(clinical_presentation);
		return s;
	}
	public ArrayList<Object> getLocalization() {
		ArrayList<Object> s=new ArrayList<Object>();
		s.add(localization);
		return s;
	}
	public ArrayList<Object> getSize() {
		ArrayList<Object> s=new ArrayList<Object>();
		s.add(size);
		return s;
	}
	public ArrayList<Object> getShape() {
		ArrayList<Object> s=new ArrayList<Object>();
		s.add(shape);
		return s;
	}
	public ArrayList<Object> getT1_hyperitense_tracts() {
		ArrayList<Object> s=new ArrayList<Object>();
		s.add(t1_hyperitense_tracts);
		return s;
	}
	public ArrayList<Object> getT1_signal_intensity() {
		ArrayList<Object> s=new ArrayList<Object>();
		s.add(t1_signal_intensity);
		return s;
	}
	public ArrayList<Object> getT2_signal_intensity() {
		ArrayList<Object> s=new ArrayList<Object>();
		s.add(t2_signal_intensity);
		return s;
	}
	public ArrayList<Object> getMargins() {
		ArrayList<Object> s=new ArrayList<Object>();
		s.add(margins);
		return s;
	}
	public ArrayList<Object> getHomogeneity() {
		ArrayList<Object> s=new ArrayList<Object>();
		s.add(homogeneity);
		return s;
	}
	public ArrayList<Object> getEdema() {
		ArrayList<Object> s=new ArrayList<Object>();
		s.add(edema);
		return s;
	}
	public ArrayList<Object> getMultiplicity() {
		ArrayList<Object> s=new ArrayList<Object>();
		s.add(multiplicity);
		return s;
	}
	public ArrayList<Object> getTarget_appearance() {
		ArrayList<Object> s=new ArrayList<Object>();
		s.add(target_appearance);
		return s;
	}
	public ArrayList<Object> getDependence() {
		ArrayList<Object> s=new ArrayList<Object>();
		s.add(dependence);
		return s;
	}
	public ArrayList<Object> getMulcular_atrophy() {
		ArrayList<Object> s=new ArrayList<Object>();
		s.add(mulcular_atrophy);
		return s;
	}
	public ArrayList<Object> getCalcification() {
		ArrayList<Object> s=new ArrayList<Object>();
		s.add(calcification);
		return s;		
	}
	public ArrayList<Object> getVessels() {
		ArrayList<Object> s=new ArrayList<Object>();
		s.add(vessels);
		return s;	
	}
	public ArrayList<Object> getIntratumorral_hemorrhage() {
		ArrayList<Object> s=new ArrayList<Object>();
		s.add(intratumorral_hemorrhage);
		return s;
	}
	public ArrayList<Object> getFat() {
		ArrayList<Object> s=new ArrayList<Object>();
		s.add(fat);
		return s;
	}
	public ArrayList<Object> getFibrosis() {
		ArrayList<Object> s=new ArrayList<Object>();
		s.add(fibrosis);
		return s;
	}
	public ArrayList<Object> getFascial_relationship() {
		ArrayList<Object> s=new ArrayList<Object>();
		s.add(fascial_relationship);
		return s;
	}
	public ArrayList<Object> getBone_alteration() {
		ArrayList<Object> s=new ArrayList<Object>();
		s.add(bone_alteration);
		return s;
	}
	/**
	 * Last of the wrapped getters; like the others, it never returns null or an empty list.
	 */
	public ArrayList<Object> getLesion_character() {
		ArrayList<Object> s=new ArrayList<Object>();
		s.add(lesion_character);
		return s;
	}

}
