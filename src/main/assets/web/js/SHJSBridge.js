/*
 * The page's side of the native bridge (BaseWebActivity, HybridActivity, JsBridgeUtils).
 * A message is {requestId, responseId, name, content}. The page sends through
 * jsBridgeOperator.messageFromWeb(JSON text); the native side answers a message with
 * responseId = its requestId, and sends its own messages to __inject__native_message__send__
 * (and the same answer to __inject__native_message__send__new__). The native side injects this
 * file after every page load, so it keeps the page's handlers when it runs again; it is written
 * to work with its line breaks removed (no line comments, every statement ends with ;).
 */
(function () {
    if (window.SHJSBridge) {
        return;
    }
    var nextRequestId = 1;
    var handlers = {};
    var waiting = {};

    function send(name, content, responseId, onAnswer) {
        var message = {
            requestId: nextRequestId++,
            responseId: responseId || 0,
            name: name,
            content: content === undefined ? {} : content
        };
        if (onAnswer) {
            waiting[message.requestId] = { name: name, onAnswer: onAnswer };
        }
        if (window.jsBridgeOperator) {
            window.jsBridgeOperator.messageFromWeb(JSON.stringify(message));
        }
        return message.requestId;
    }

    function receive(message) {
        if (typeof message === 'string') {
            message = JSON.parse(message);
        }
        /* getUserInfo answers with the page's requestId, the other answers with responseId */
        var id = waiting[message.responseId] ? message.responseId : message.requestId;
        var answer = waiting[id];
        if (answer && answer.name === message.name) {
            delete waiting[id];
            answer.onAnswer(message.content, message);
            return;
        }
        if (message.responseId) {
            return;
        }
        var handler = handlers[message.name];
        if (handler) {
            handler(message.content, message);
        }
    }

    window.SHJSBridge = {
        send: send,
        on: function (name, handler) {
            handlers[name] = handler;
        }
    };
    window.__inject__native_message__send__ = receive;
    window.__inject__native_message__send__new__ = receive;
    /* the native back key: the page has nothing of its own to close, so the native side goes back */
    window.WX_GO_BACK = function () {
        send('closePage', {});
    };
})();
