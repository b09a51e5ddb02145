/*
 * Carries no data; a PatientsListToPatientAction constructor accepts it as a parameter.
 */
package app.patient.edit;

public class EmptyArgs {
    public EmptyArgs() {
    }
}
