// Calls the app's JS object method ns.method through window._dsbridge and shows both answers:
// what call() returns, and what the method later hands to the callback.
var calls = 0;
function show(text) { document.getElementById("out").textContent = text; }
function dsCall(method, data) {
    var cb = "dscb" + (++calls);
    window[cb] = function (answer) { show(method + " -> " + JSON.stringify(answer)); };
    var ret = window._dsbridge.call(method, JSON.stringify({ data: data, _dscbstub: cb }));
    show(method + " : " + ret);
}
function button(label, method, data) {
    var b = document.createElement("button");
    b.textContent = label;
    b.onclick = function () { dsCall(method, data); };
    document.getElementById("buttons").appendChild(b);
}
