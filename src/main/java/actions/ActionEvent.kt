package actions

/** An action that a journey link (a notification's button) asks of the journey screen on show. */
interface ActionEvent
