package callbacks

/** A screen that lists patients and opens a patient's details when a row is tapped. */
interface PatientNavigationListener
