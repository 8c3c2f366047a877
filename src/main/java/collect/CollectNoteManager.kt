// The app's collect-note holder (MainActivity's `collectNoteHolder` field; no members used yet).
package collect

class CollectNoteManager
